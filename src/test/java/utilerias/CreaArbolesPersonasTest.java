package utilerias;

import static org.junit.Assert.assertEquals;
import static utilerias.CreaArbolesTest.documento;
import static utilerias.CreaArbolesTest.hits;

import galvitec.data.Involvement;
import galvitec.data.Movie;
import galvitec.data.Person;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import prefuse.data.Node;
import prefuse.data.Tree;

public class CreaArbolesPersonasTest {

	// rangos de ganancias del treemap de personas: sin valor, de 50 en 50 millones, y por encima
	// de 500 millones el ultimo rango de ARREGLO_GANANCIAS
	@Test
	public void indiceDeGananciasDentroDeLosRangos() {
		// The asserted values fit the index ceil(earnings / 50 million). For example, 187,700,000
		// / 50,000,000 = 3.754, which rounds up to 4.
		assertEquals(0, CreaArbolesPersonas.buscaIndiceGanancias(0));
		assertEquals(1, CreaArbolesPersonas.buscaIndiceGanancias(50000000));
		assertEquals(4, CreaArbolesPersonas.buscaIndiceGanancias(187700000));
		assertEquals(Constantes.ARREGLO_GANANCIAS.length - 1, CreaArbolesPersonas.buscaIndiceGanancias(600000000));
	}

	/** tipo y nombre de las hojas del arbol */
	private static List<String> hojas(Tree tree) {
		List<String> hojas = new ArrayList<String>();
		for (Iterator it = tree.nodes(); it.hasNext(); ) {
			Node nodo = (Node) it.next();
			if (nodo.getDepth() == 3)
				hojas.add(nodo.getString("tipo_nodo") + " " + nodo.getString("valor_nodo"));
		}
		return hojas;
	}

	// el promedio de ganancias de peliculas que juntas pasan de 2^31; una persona sin rol del arbol
	// (solo Oscar) no corta el arbol por roles; compositor y editor a la vez sale en los dos roles
	@Test
	public void gananciasGrandesYRolesDelArbol() throws Exception {
		Movie grande = new Movie("Grande (2005)", 2005), otra = new Movie("Otra (2006)", 2006);
		// 1,500,000,000 + 1,500,000,001 = 3,000,000,001, which is past 2^31 - 1 = 2,147,483,647. A
		// right mean therefore shows the sum is not kept in an int.
		grande.boxOfficeEarnings = 1500000000;
		otra.boxOfficeEarnings = 1500000001;
		List<Involvement> involvements = List.of(new Involvement(Person.Role.actor, grande), new Involvement(Person.Role.actor, otra));
		// Floats are 128 apart near 1.5e9, so the expected value is stored as 1,500,000,000. The
		// delta of 1 asks for that same float.
		assertEquals(1500000000.5f, CreaArbolesPersonas.calculaGananciasAverage(involvements), 1f);

		Person actor = new Person("Actor", Person.Sex.male), oscar = new Person("Oscar", Person.Sex.female);
		actor.addInvolvement(Person.Role.actor, grande);
		oscar.addInvolvement(Person.Role.oscar, grande);
		// The leaves are the nodes at depth 3. Oscar is a role with no leaf, so only the actor
		// appears.
		assertEquals(List.of("actor Actor"), hojas(CreaArbolesPersonas.buildTreeVectorPerson(new ArrayList<Person>(List.of(oscar, actor)), "roles", "sex")));

		// Each movie is ";title|prefix", and the prefix gives the role the person had in it.
		String peliculas = ";Grande (2005)|" + Constantes.PREFIJO_PERSONAS_COMPOSITOR + ";Otra (2006)|" + Constantes.PREFIJO_PERSONAS_EDITOR;
		Tree tree = CreaArbolesPersonas.buildTreeVectorHit(hits(documento("nombre", "Musico", "sexo", "male", "peliculas", peliculas,
				"promedio_rating", "7.0", "promedio_earnings", "0059891098")), "sex", "roles");
		assertEquals(List.of("composer Musico", "editor Musico"), hojas(tree));
	}

	// sin indice de personas las consultas no dan resultados: los arboles quedan con sus grupos
	@Test
	public void arbolesSinIndiceDePersonas() {
		File indice = new File(Constantes.DIRECTORIO_INDICES2), aparte = new File(Constantes.DIRECTORIO_INDICES2 + ".aparte");
		// The people index is moved aside and put back in the finally, so the other tests still
		// find it.
		indice.renameTo(aparte);
		try {
			// With no hits, each tree still has one group per range, per query, per sex value (3)
			// and per role (8).
			assertEquals(Constantes.ARREGLO_GANANCIAS.length, CreaArbolesPersonas.creaTreemapGanancias(CreaArbolesPersonas.creaPersonasTreeMap()).getRoot().getChildCount());
			assertEquals(Constantes.NOMBRES_QUERYS.length, CreaArbolesPersonas.creaTreemapRatings(CreaArbolesPersonas.creaPersonasTreeMap()).getRoot().getChildCount());
			assertEquals(3, CreaArbolesPersonas.creaTreemapSexo(CreaArbolesPersonas.creaPersonasTreeMap()).getRoot().getChildCount());
			assertEquals(8, CreaArbolesPersonas.creaTreemapRoles(CreaArbolesPersonas.creaPersonasTreeMap()).getRoot().getChildCount());
		} finally {
			aparte.renameTo(indice);
		}
	}
}
