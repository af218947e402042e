/*
 * Checks that TreeMapUsal recolours cells and its legend when the colouring field changes. For
 * each field, the test sets it, rebuilds the tree, then polls the drawn fill of two movies. It
 * also checks the colour and tooltip of the legend label naming Monster's value.
 */
package widgets;

import static org.junit.Assert.assertEquals;

import galvitec.data.Movie;
import galvitec.data.MovieDB;
import galvitec.data.Oscar;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JLabel;

import org.junit.Test;

import prefuse.data.Tree;
import prefuse.visual.NodeItem;

import utilerias.Constantes;
import utilerias.CreaArboles;

public class TreeMapUsalTest implements Constantes {

	/** Colores de Monster (2003): rating 7.3, 34 469 210 de ganancias, biography, Oscar leadingactress; y de Primer (2004), sin ganancias ni Oscar. */
	@Test
	public void elRellenoYLaLeyendaSiguenAValorColor() throws Exception {
		MovieDB.readXMLFile(DIRECTORIO_ARCHIVO_XML);
		Tree tree = CreaArboles.buildTreeVectorMovies(new ArrayList<Movie>(MovieDB.instance.movies.values()), "year", "ratings");
		TreeMapUsal treemap = new TreeMapUsal(tree, VALOR_NODO, "year", "ratings", "earnings", 400, 300);
		// Each row holds the colouring field, Monster's expected fill, the legend text, that
		// label's tooltip, and Primer's expected fill.
		Object[][] casos = {
			{"earnings", BLUE_PASTEL.getColor(0), ARREGLO_GANANCIAS[1], "2 values", COLOR_NO_VALUE_INT},
			{"ratings", BLUE_PASTEL.getColor(7), "Rating 7", "8 values", BLUE_PASTEL.getColor(6)},
			{"generos", COLORES_PASTEL_INT[4], "Biography", "4 values", COLORES_PASTEL_INT[8]},
			{"premios", COLORES_PASTEL_INT[Oscar.Category.leadingactress.ordinal()], "leadingactress", "2 values", COLOR_NO_VALUE_INT},
			{"year", COLORES_PASTEL_INT[3], "2003", "3 values", COLORES_PASTEL_INT[4]},
		};
		for (Object[] caso : casos) {
			String valor = (String) caso[0];
			// setValorColor alone is not enough; updateTree must run before the new fill can be
			// drawn.
			treemap.setValorColor(valor);
			treemap.updateTree(tree);
			assertEquals(valor, caso[1], relleno(treemap, "Monster (2003)", (Integer) caso[1]));
			assertEquals(valor, caso[4], relleno(treemap, "Primer (2004)", (Integer) caso[4]));
			for (Component c : treemap.getPanelLabels().getComponents())
				if (((JLabel) c).getText().equals(caso[2])) {
					assertEquals(valor, new Color((Integer) caso[1]), c.getBackground());
					assertEquals(valor, caso[3], ((JLabel) c).getToolTipText());
				}
		}
	}

	/** El relleno de la pelicula cuando el layout la pinta (espera hasta 5 s al color esperado). */
	private static int relleno(TreeMapUsal treemap, String titulo, int esperado) throws InterruptedException {
		int color = 0;
		// Polls every 50 ms for up to 5 s. It returns the last colour seen, or 0 if the title
		// never appeared, so a failure shows the actual value.
		for (long limite = System.currentTimeMillis() + 5000; color != esperado && System.currentTimeMillis() < limite; Thread.sleep(50))
			for (Iterator it = treemap.getVisualization().items(TREEMAP_NODES); it.hasNext(); ) {
				NodeItem item = (NodeItem) it.next();
				if (titulo.equals(item.getString(VALOR_NODO)))
					color = item.getFillColor();
			}
		return color;
	}
}
