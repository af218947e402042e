/*
 * Named group that holds strings in insertion order; getElementos returns the group's own vector,
 * so changes a caller makes to it show up in the group.
 */
package utilerias;

import java.util.Vector;

public class BeanGrupo {
    
    private Vector elementos = null;
    private String nombre = "";
    
    public BeanGrupo( String nombre ) {
        this.nombre = nombre;
        elementos = new Vector();
    } //Fin BeanGrupo
    
    public void addElement( String elemento ) {
        elementos.add(elemento);
    } //Fin addElement
    
    public Vector getElementos() {
        return elementos;
    } //Fin getElementos
    
    public String getGroupName() {
        return nombre;
    } //Fin getGroupName
} //Fin BeanGrupo
