package SeparationNumber.util;

import java.util.List;

/** Camino (ids de nodeMovie como String) desde el origen de una busqueda hasta un destino, extremos incluidos */
public class getwayRoot {
	/**
	 * getRoot returns this same list; copy it before extending it.
	 */
	private List root;

	public getwayRoot(List root) {
		this.root = root;
	}

	public List getRoot() {
		return root;
	}
}
