/*
 * Wraps a selected list of TRN genes, storing and returning the given list itself.
 */
package kernel;

import java.util.LinkedList;

public class SeleccionTRNGenes {
	private LinkedList selecTRNGenes;
	
	public SeleccionTRNGenes(LinkedList selecGenes){
		selecTRNGenes = selecGenes;
	}
	
	public LinkedList getSelecTRNGenes() {
		return selecTRNGenes;
	}
	public void setSelecTRNGenes(LinkedList selecTRNGenes) {
		this.selecTRNGenes = selecTRNGenes;
	}
}
