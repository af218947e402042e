package utilerias;

import static org.junit.Assert.assertEquals;

import galvitec.data.Movie;
import galvitec.data.MovieDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import prefuse.data.Node;
import prefuse.data.Tree;

public class CreaArbolesTest implements Constantes {

	@Test
	public void unaPeliculaPremiadaCaeEnUnSoloIntervaloDeGanancias() {
		MovieDB.readXMLFile(DIRECTORIO_ARCHIVO_XML);
		Tree tree = CreaArboles.buildTreeVectorMovies(new ArrayList<Movie>(MovieDB.instance.movies.values()), "premios", "earnings");
		List<String> intervalos = new ArrayList<String>();
		for (Iterator it = tree.nodes(); it.hasNext(); ) {
			Node nodo = (Node) it.next();
			if ("Monster (2003)".equals(nodo.getString(VALOR_NODO)))
				intervalos.add(nodo.getParent().getString(VALOR_NODO) + " < " + nodo.getParent().getParent().getString(VALOR_NODO));
		}
		// 34 469 210 de ganancias y un solo Oscar (leadingactress)
		assertEquals(List.of(ARREGLO_GANANCIAS[1] + " < leadingactress"), intervalos);
	}
}
