/*
 * Holds the gene and condition index lists of a selected bicluster, and drops a leading -333
 * marker from each list when it is given.
 */
package kernel;

import java.util.LinkedList;

public class SeleccionBiclusters {
	private LinkedList<Integer> genes;
	private LinkedList<Integer> conditions;

	public SeleccionBiclusters(LinkedList<Integer> g, LinkedList<Integer> c) {
		genes = g;
		conditions = c;
		// Only index 0 is checked, so at most one marker is removed, and it is removed from the
		// caller's own list.
		if ((genes.size() > 0) && (genes.get(0) == -333))
			genes.remove(0);
		if ((conditions.size() > 0) && (conditions.get(0) == -333))
			conditions.remove(0);
	}

	public LinkedList getGenes() {
		return genes;
	}

	public void setGenes(LinkedList<Integer> genes) {
		this.genes = genes;
		if ((this.genes.size() > 0) && (this.genes.get(0) == -333))
			this.genes.remove(0);
	}

	public LinkedList getConditions() {
		return conditions;
	}

	public void setConditions(LinkedList<Integer> conditions) {
		this.conditions = conditions;
		if ((this.conditions.size() > 0) && (this.conditions.get(0) == -333))
			this.conditions.remove(0);
	}

}
