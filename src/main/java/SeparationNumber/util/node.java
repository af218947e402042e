package SeparationNumber.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import prefuse.data.Table;

/**
 * Resultado de una busqueda en anchura desde un id de la tabla nodeMovie de PathComputer
 * sobre su tabla de arcos (columnas source/target, recorridas en los dos sentidos).
 * Los ids que comparten nombre (los roles de una persona) son un solo nodo, el de su primer id.
 * Para cada id alcanzado guarda el camino mas corto desde el origen.
 */
public class node {
	private Map target = new HashMap();

	public node(String origen, Table arcos) {
		Map<String, List<String>> vecinos = new HashMap<String, List<String>>();
		Map<String, String> persona = new HashMap<String, String>();
		for (int i = 0; i < arcos.getRowCount(); i++) {
			// The first id seen for a name stands for every later row with that name. If "A"
			// appears with source 3 and later with source 7, both edges use "3".
			persona.putIfAbsent(arcos.getString(i, "name"), String.valueOf(arcos.getInt(i, "source")));
			persona.putIfAbsent(arcos.getString(i, "nameT"), String.valueOf(arcos.getInt(i, "target")));
			String s = persona.get(arcos.getString(i, "name"));
			String t = persona.get(arcos.getString(i, "nameT"));
			// The arcs are followed both ways. A repeated arc gives duplicate neighbours, which
			// the target check skips.
			agregaVecino(vecinos, s, t);
			agregaVecino(vecinos, t, s);
		}
		List<String> raiz = new ArrayList<String>();
		raiz.add(origen);
		// The origin is its own path of length one. An origin with no neighbours, including a
		// later id of a name, leaves target holding only itself.
		target.put(origen, new getwayRoot(raiz));
		LinkedList<String> cola = new LinkedList<String>();
		cola.add(origen);
		while (!cola.isEmpty()) {
			String actual = cola.removeFirst();
			List camino = ((getwayRoot) target.get(actual)).getRoot();
			List<String> lista = vecinos.get(actual);
			if (lista == null)
				continue;
			for (String v : lista) {
				// Nodes are taken from the queue in FIFO order, so the first path recorded for a
				// node is a shortest one.
				if (!target.containsKey(v)) {
					// Copy, so that the parent's path is left unchanged.
					List<String> nuevo = new ArrayList<String>(camino);
					nuevo.add(v);
					target.put(v, new getwayRoot(nuevo));
					cola.add(v);
				}
			}
		}
	}

	private static void agregaVecino(Map<String, List<String>> vecinos, String a, String b) {
		List<String> lista = vecinos.get(a);
		if (lista == null) {
			lista = new ArrayList<String>();
			vecinos.put(a, lista);
		}
		lista.add(b);
	}

	/** id alcanzado (String) -> su getwayRoot */
	public Map getTarget() {
		return target;
	}
}
