/*
 * Builds prefuse Tree structures for a treemap of people: a root, one or two grouping levels
 * chosen among sex, roles, earnings ranges and rating bands, and person leaves under the lowest
 * grouping level. Every node carries name or label, sex, average rating and average earnings in
 * the same five columns. Skeletons come from creaTree2niveles or the single-level creaTree*
 * helpers. The build, agrupa, creaTreemap and update methods then read people from Person lists,
 * Lucene hits or existing nodes, compute a bucket per level, find the parent with buscaNodo and
 * attach a leaf under it. Two-level builders finish with podaArbol, which copies into a new tree
 * only the branches that hold people; the class keeps no state beyond the inherited Constantes
 * values.
 */
package utilerias;

import galvitec.data.Involvement;
import galvitec.data.Person;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.lucene.document.Document;
import org.apache.lucene.search.Hit;

import prefuse.data.Node;
import prefuse.data.Tree;
import prefuse.data.Tuple;

/*
 * Clase que construye la estructura de tres niveles empleada por el TreeMap
 */

public final class CreaArbolesPersonas implements Constantes{
        
    /**
     * Metodo que permite crear un nuevo arbol con los atributos correspondientes a una persona
     * para el TreeMap.
     *  
     * @return <tt>Tree</tt> Tree con los atributos para las personas
     */
    public static Tree creaPersonasTreeMap() {
        // Nodes built in this class read and write exactly these five columns, whatever level they
        // sit on. tipo_nodo names the kind of node (raiz, sex, roles, earnings, ratings, or for a
        // person leaf usually a role name), valor_nodo holds the bucket label or the person's
        // name, and the two float columns hold averages. copiaValoresNodo and every leaf-writing
        // block assume this exact column set, so a new column has to be added in all of them.
        Tree tree = new Tree();
        tree.addColumn("tipo_nodo",String.class);
        tree.addColumn("valor_nodo",String.class);
        tree.addColumn("sex", String.class);
        tree.addColumn("rating average",float.class);
        tree.addColumn("ganancias average",float.class);
        // The root's tipo_nodo is raiz; buscaNodo never tests the root itself and starts its
        // search from the root's children, so the root's values do not take part in any lookup.
        Node raiz = tree.addRoot();
        raiz.setString("tipo_nodo","raiz");        
        raiz.setString("valor_nodo","raiz");
        raiz.setString("sex","raiz");
        raiz.setFloat("rating average",0.0f);
        raiz.setFloat("ganancias average",0.0f);
        return tree;
    }
   
    /**
     * Metodo privado que copia los valores de un nodo en otro
     * 
     * @param nodoOriginal <tt>Node</tt> Nodo del que se toman los valores
     * @param nodoCopiar <tt>Node</tt> Nodo que recibe los valores
     * @return <tt>Node</tt> nodoCopiar con los valores del nodoOriginal
     */
    private static Node copiaValoresNodo(Node nodoOriginal, Node nodoCopiar){
        // Copies only the five columns created in creaPersonasTreeMap; children are not copied, so
        // podaArbol adds them one by one itself. Both nodes must have these columns. The same
        // nodoCopiar is returned, which lets callers assign the result back to their own variable.
        nodoCopiar.setString("tipo_nodo",nodoOriginal.getString("tipo_nodo"));
        nodoCopiar.setString("valor_nodo",nodoOriginal.getString("valor_nodo"));
        nodoCopiar.setString("sex",nodoOriginal.getString("sex"));
        nodoCopiar.setFloat("rating average",nodoOriginal.getFloat("rating average"));
        nodoCopiar.setFloat("ganancias average",nodoOriginal.getFloat("ganancias average"));
        return nodoCopiar;
    }
            
    /**
     * Metodo privado que cuenta los nietos que tiene un nodo en un arbol
     * 
     * @param arbol <tt>Tree</tt> Arbol con el que se quiere trabajar
     * @param nodo <tt>Node</tt> Nodo cuyos nietos se cuentan
     * @return <tt>int</tt>
     */
    private static int cuentaDescendencia(Tree arbol,Node nodo){
        // Sums the child counts of every child of nodo, giving the number of nodes two levels
        // below it. Example: a sex node whose eight role children hold 0, 2, 0, 1, 0, 0, 0 and 0
        // people yields 3. A result of zero means every second-level bucket under nodo is empty.
        int descendencia = 0;
        Iterator children = arbol.children(nodo);
        while(children.hasNext()){
            Node nieto = (Node)children.next();
            descendencia += nieto.getChildCount();
        }
        return descendencia;
    }

    
    
    /**
     * Metodo privado que le quita todos los nodos que no tienen elementos en el arbol
     * 
     * @param arbol <tt>Tree</tt> Arbol con el que se quiere trabajar
     * @return <tt>Tree</tt> Nuevo Tree que solo contiene los nodos que tienen elementos
     */
    private static Tree podaArbol(Tree arbol){
        // The pruned copy is built in a new tree, so the tree passed in is left as it was. Only
        // three levels below the root are copied: a first-level node is kept when some child of it
        // has children, a second-level node is kept when it has at least one child, and every
        // third-level node under a kept second-level node is copied. Nodes deeper than that are
        // not carried over.
        Tree nuevo_arbol = CreaArbolesPersonas.creaPersonasTreeMap();
        for (Iterator hijos = arbol.children(arbol.getRoot()); hijos.hasNext();) {
            Node hijo = (Node) hijos.next();
            // A first-level bucket survives only if one of its second-level buckets holds a
            // person. Example: in a sex-by-roles tree where only female/director has people, the
            // male and unknown nodes are not copied at all.
            if( hijo.getChildCount() > 0 && cuentaDescendencia(arbol,hijo) > 0 ){
                // Each kept node becomes a new child in the new tree, with its five values copied
                // across from the node of the old tree.
                Node nodito = nuevo_arbol.addChild(nuevo_arbol.getRoot());
                nodito = copiaValoresNodo(hijo,nodito);
                Iterator children = arbol.children(hijo);
                while(children.hasNext()){
                    Node nieto = (Node)children.next();
                    // Empty second-level buckets are skipped, so every copied second-level node
                    // has at least one person leaf below it.
                    if( nieto.getChildCount() > 0 ){
                        Node nodito2 = nuevo_arbol.addChild(nodito);
                        nodito2 = copiaValoresNodo(nieto,nodito2);
                        // Third-level nodes are the person leaves; each is copied as is, and its
                        // own children, if any, are not looked at.
                        Iterator chosnos = nieto.children();
                        while( chosnos.hasNext() ){
                            Node nodito3 = nuevo_arbol.addChild(nodito2);
                            nodito3 = copiaValoresNodo((Node)chosnos.next(),nodito3);
                        } 
                    }
                }
            }
        }
        return nuevo_arbol; 
    }
    
            
   /**
    * Metodo que se encarga de calcular el promedio del rating de las peliculas de las cuales a participado la persona 
    * 
    * @param involvements <tt>List</tt> A List with Involvements
    * @return <tt>float</tt> Rating calculado 
    */
    public static float calculaRatingAverage(List<Involvement> involvements){
        // Averages imdbRating over the involvements whose rating is above zero; zero, negative and
        // NaN ratings are neither summed nor counted, NaN because any comparison with NaN,
        // including > 0, is false. Example: ratings 7.5, 0 and 8.5 give a sum of 16 over a count
        // of 2, so 8.0.
        float rating_average = 0f;
        int contador = 0;
        // The null test in the loop guard makes a null list behave like an empty one, so the loop
        // runs zero times instead of throwing.
        for(int i=0; involvements != null && i<involvements.size(); i++){
            Involvement involvement = involvements.get(i);
            if( involvement.getMovie().imdbRating != Float.NaN && involvement.getMovie().imdbRating > 0){
                rating_average += involvement.getMovie().imdbRating;
                contador++;
            }            
        }
        // The result is 0 when the list is null or empty or when no involvement had a positive
        // rating, which also keeps the division from using a zero count. Callers in this class
        // truncate this value to index NOMBRES_QUERYS, so a result of 0 selects its first label.
        return 
            involvements != null && involvements.size() > 0 && contador > 0
            ? (rating_average/(float)contador)
            : 0f;
    }
    
   /**
    * Metodo que se encarga de calcular el promedio de las ganancias de las peliculas de las cuales a participado la persona
    * 
    * @param involvements <tt> List </tt> A List with Involvements
    * @return <tt>float</tt> Ganancias calculadas
    */
    public static float calculaGananciasAverage(List<Involvement> involvements){
        // The sum is kept in a long, which holds totals well beyond int range; only positive
        // boxOfficeEarnings values are summed and counted. Example: earnings 100, 0 and 300 give
        // 400 over a count of 2, so 200.0.
        long ganancias_average = 0;
        int contador = 0;
        for(int i=0; involvements != null && i<involvements.size(); i++){
            Involvement involvement = involvements.get(i);  
            if( involvement.getMovie().boxOfficeEarnings > 0){
                contador++;
                ganancias_average += involvement.getMovie().boxOfficeEarnings;
            }
        }
        // Division is done in float after casting the count; with no positive earnings, or a null
        // or empty list, the result is 0, which buscaIndiceGanancias maps to range index 0.
        return 
            involvements != null && involvements.size() > 0 && contador > 0
            ? ganancias_average/(float)contador
            : 0f ;
    }
    
    /**
     * Metodo privado que verifica si una persona tiene alguna participacion en una pelicla con el rol de actor
     * @param involvements <tt>List</tt> A List with Involvements
     * @return <tt>boolean</tt> True si tiene el rol de actor
     */
    private static boolean esActor(List<Involvement> involvements){
        // Scans until the first involvement whose role name equals actor, ignoring case; the es ==
        // false term in the loop guard stops the scan right after that match. A null or empty list
        // gives false. The seven methods below repeat this pattern with another Person.Role
        // constant, so a change to the matching rule has to be made in all eight.
        boolean es = false;
        for(int i=0; involvements != null && i<involvements.size() && es == false; i++){
            Involvement involvement = involvements.get(i);
            // getRole() must return a non-null role for every involvement, since name() is called
            // on it directly; the comparison is by enum name, not by identity.
            if( involvement.getRole().name().equalsIgnoreCase(Person.Role.actor.name()) ){
                es=true;
            }
        }
        return es;
    }
    
    /**
     * Metodo privado que verifica si una persona tiene alguna participacion en una pelicla con el rol de director
     * @param involvements <tt>List</tt> A List with Involvements
     * @return <tt>boolean</tt> True si tiene el rol de director
     */
    private static boolean esDirector(List<Involvement> involvements){
        // Returns true on the first director involvement. A person can be both actor and director,
        // and the per-role builders then place that person under both role buckets.
        boolean es = false;
        for(int i=0; involvements != null && i<involvements.size() && es == false; i++){
            Involvement involvement = involvements.get(i);
            if( involvement.getRole().name().equalsIgnoreCase(Person.Role.director.name()) ){
                es=true;
            }
        }
        return es;
    }

    /**
     * Metodo privado que verifica si una persona tiene alguna participacion en una pelicla con el rol de cinematografo
     * @param involvements <tt>List</tt> A List with Involvements
     * @return <tt>boolean</tt> True si tiene el rol de cinematografo
     */
    private static boolean esCinematografo(List<Involvement> involvements){
        // Matches the enum constant cinematographer, while the bucket label written into the tree
        // is the Spanish cinematografo; the two spellings are separate and only the callers of
        // this method link them.
        boolean es = false;
        for(int i=0; involvements != null && i<involvements.size() && es == false; i++){
            Involvement involvement = involvements.get(i);
            if( involvement.getRole().name().equalsIgnoreCase(Person.Role.cinematographer.name()) ){
                es=true;
            }
        }
        return es;
    }

    /**
     * Metodo privado que verifica si una persona tiene alguna participacion en una pelicla con el rol de productor
     * @param involvements <tt>List</tt> A List with Involvements
     * @return <tt>boolean</tt> True si tiene el rol de productor
     */
    private static boolean esProductor(List<Involvement> involvements){
        // Matches Person.Role.producer; its tree label in creaTreeRoles is producer, the same
        // string as the enum name.
        boolean es = false;
        for(int i=0; involvements != null && i<involvements.size() && es == false; i++){
            Involvement involvement = involvements.get(i);
            if( involvement.getRole().name().equalsIgnoreCase(Person.Role.producer.name()) ){
                es=true;
            }
        }
        return es;
    }
    
    /**
     * Metodo privado que verifica si una persona tiene alguna participacion en una pelicla con el rol de escritor
     * @param involvements <tt>List</tt> A List with Involvements
     * @return <tt>boolean</tt> True si tiene el rol de escritor
     */
    private static boolean esEscritor(List<Involvement> involvements){
        // Matches Person.Role.writer, whose bucket label in creaTreeRoles is writer.
        boolean es = false;
        for(int i=0; involvements != null && i<involvements.size() && es == false; i++){
            Involvement involvement = involvements.get(i);
            if( involvement.getRole().name().equalsIgnoreCase(Person.Role.writer.name()) ){
                es=true;
            }
        }
        return es;
    }

    /**
     * Metodo privado que verifica si una persona tiene alguna participacion en una pelicla con el rol de compositor
     * @param involvements <tt>List</tt> A List with Involvements
     * @return <tt>boolean</tt> True si tiene el rol de compositor
     */
    private static boolean esCompositor(List<Involvement> involvements){
        // Matches Person.Role.composer. The Vector-based creaTreemap methods never call it, so
        // composers get leaves only through buildTreeVectorPerson.
        boolean es = false;
        for(int i=0; involvements != null && i<involvements.size() && es == false; i++){
            Involvement involvement = involvements.get(i);
            if( involvement.getRole().name().equalsIgnoreCase(Person.Role.composer.name()) ){
                es=true;
            }
        }
        return es;
    }

    /**
     * Metodo privado que verifica si una persona tiene alguna participacion en una pelicla con el rol de editor
     * @param involvements <tt>List</tt> A List with Involvements
     * @return <tt>boolean</tt> True si tiene el rol de editor
     */
    private static boolean esEditor(List<Involvement> involvements){
        // Matches Person.Role.editor, labelled editor in the role layer.
        boolean es = false;
        for(int i=0; involvements != null && i<involvements.size() && es == false; i++){
            Involvement involvement = involvements.get(i);
            if( involvement.getRole().name().equalsIgnoreCase(Person.Role.editor.name()) ){
                es=true;
            }
        }
        return es;
    }

    /**
     * Metodo privado que verifica si una persona tiene alguna participacion en una pelicla con el rol de diseniador
     * @param involvements <tt>List</tt> A List with Involvements
     * @return <tt>boolean</tt> True si tiene el rol de diseniador
     */
    private static boolean esDesigner(List<Involvement> involvements){
        // Matches Person.Role.designer. In the single-placement branches of buildTreeVectorPerson
        // it is the last role tried, so it labels a person only when none of the other seven roles
        // applies.
        boolean es = false;
        for(int i=0; involvements != null && i<involvements.size() && es == false; i++){
            Involvement involvement = involvements.get(i);
            if( involvement.getRole().name().equalsIgnoreCase(Person.Role.designer.name()) ){
                es=true;
            }
        }
        return es;
    }
    
    /**
     * Metodo privado que crea la segunda capa del arbol de acuerdo a los sexos
     * @param tree Tree with the others layers of tree
     * @param nodo Node that will have the new children
     * @return <tt>Tree</tt> Tree with the mentioned changes
     */
    private static Tree creaTreeSexo(Tree tree,Node nodo){
        // Adds exactly three children under nodo, in the order male, female, unknown, using the
        // Person.Sex enum names as both valor_nodo and sex. Later lookups compare these labels
        // with persona.sex.name() or the Lucene sexo field, ignoring case, so those sources must
        // use the same three names. The tree is changed in place and the same tree is returned.
        Node nodo_male = null;
        Node nodo_female = null;
        Node nodo_unknown = null;
        
        // buscaNodo finds these nodes by label, so their order only decides the order in which
        // iterators return them.
        nodo_male = tree.addChild(nodo);
        nodo_male.setString("tipo_nodo","sex");
        nodo_male.setString("valor_nodo",Person.Sex.male.name());
        nodo_male.setString("sex",Person.Sex.male.name());
        // Bucket nodes start with zero averages; no method in this class updates them afterwards,
        // so only person leaves carry real averages.
        nodo_male.setFloat("rating average",0f);
        nodo_male.setFloat("ganancias average",0f);
        
        // The female bucket is built the same way as the male one, with only the enum constant
        // changed.
        nodo_female = tree.addChild(nodo);
        nodo_female.setString("tipo_nodo","sex");
        nodo_female.setString("valor_nodo",Person.Sex.female.name());
        nodo_female.setString("sex",Person.Sex.female.name());
        nodo_female.setFloat("rating average",0f);
        nodo_female.setFloat("ganancias average",0f);

        // The unknown bucket exists in every sex layer even though several single-level builders
        // never attach anyone to it.
        nodo_unknown = tree.addChild(nodo);
        nodo_unknown.setString("tipo_nodo","sex");
        nodo_unknown.setString("valor_nodo",Person.Sex.unknown.name());
        nodo_unknown.setString("sex",Person.Sex.unknown.name());
        nodo_unknown.setFloat("rating average",0f);
        nodo_unknown.setFloat("ganancias average",0f);
        
        return tree;
    }
    
    /**
     * Metodo privado que crea la segunda capa del arbol de acuerdo a los roles
     * @param tree Tree with the others layers of tree
     * @param nodo Node that will have the new children
     * @return <tt>Tree</tt> Tree with the mentioned changes
     */
    private static Tree creaTreeRoles(Tree tree,Node nodo){
        // Adds eight role children under nodo in the order actor, director, cinematografo,
        // producer, writer, composer, editor, designer. The valor_nodo labels are the strings the
        // builders pass to buscaNodo as role names and write into leaf tipo_nodo; changing one
        // here without changing those strings leaves the matching people without a parent.
        Node nodo_actor = null;
        Node nodo_director = null;
        Node nodo_cinematografo = null;
        Node nodo_productor = null;
        Node nodo_escritor = null;
        Node nodo_compositor = null;
        Node nodo_editor = null;
        
        // tipo_nodo roles on each of these children is what buscaNodo tests when a caller passes
        // roles as the first- or second-level type.
        nodo_actor = tree.addChild(nodo);
        nodo_actor.setString("tipo_nodo","roles");
        nodo_actor.setString("valor_nodo","actor");
        // sex holds the four-letter text null, not a Java null, so getString on a role node
        // returns a non-null string.
        nodo_actor.setString("sex","null");
        nodo_actor.setFloat("rating average",0f);
        nodo_actor.setFloat("ganancias average",0f);
        
        nodo_director = tree.addChild(nodo);
        nodo_director.setString("tipo_nodo","roles");
        nodo_director.setString("valor_nodo","director");
        nodo_director.setString("sex","null");
        nodo_director.setFloat("rating average",0f);
        nodo_director.setFloat("ganancias average",0f);

        nodo_cinematografo = tree.addChild(nodo);
        nodo_cinematografo.setString("tipo_nodo","roles");
        // This bucket's label is the Spanish cinematografo, while its neighbours use English
        // words; every lookup and leaf label in this class uses the same spelling.
        nodo_cinematografo.setString("valor_nodo","cinematografo");
        nodo_cinematografo.setString("sex","null");
        nodo_cinematografo.setFloat("rating average",0f);
        nodo_cinematografo.setFloat("ganancias average",0f);
        
        nodo_productor = tree.addChild(nodo);
        nodo_productor.setString("tipo_nodo","roles");
        nodo_productor.setString("valor_nodo","producer");
        nodo_productor.setString("sex","null");
        nodo_productor.setFloat("rating average",0f);
        nodo_productor.setFloat("ganancias average",0f);
        
        nodo_escritor = tree.addChild(nodo);
        nodo_escritor.setString("tipo_nodo","roles");
        nodo_escritor.setString("valor_nodo","writer");
        nodo_escritor.setString("sex","null");
        nodo_escritor.setFloat("rating average",0f);
        nodo_escritor.setFloat("ganancias average",0f);
        
        nodo_compositor = tree.addChild(nodo);
        nodo_compositor.setString("tipo_nodo","roles");
        nodo_compositor.setString("valor_nodo","composer");
        nodo_compositor.setString("sex","null");
        nodo_compositor.setFloat("rating average",0f);
        nodo_compositor.setFloat("ganancias average",0f);
        
        nodo_editor = tree.addChild(nodo);
        nodo_editor.setString("tipo_nodo","roles");
        nodo_editor.setString("valor_nodo","editor");
        nodo_editor.setString("sex","null");
        nodo_editor.setFloat("rating average",0f);
        nodo_editor.setFloat("ganancias average",0f);
        
        // The designer node is the eighth and last child of nodo, built with the same column
        // values as the seven before it.
        Node nodo_designer = tree.addChild(nodo);
        nodo_designer.setString("tipo_nodo","roles");
        nodo_designer.setString("valor_nodo","designer");
        nodo_designer.setString("sex","null");
        nodo_designer.setFloat("rating average",0f);
        nodo_designer.setFloat("ganancias average",0f);
        
        return tree;        
    }
    
    /**
     * Metodo privado que crea la segunda capa del arbol de acuerdo a las ganancias
     * @param tree Tree with the others layers of tree
     * @param nodo Node that will have the new children 
     * @return <tt>Tree</tt> Tree with the mentioned changes
     */
    private static Tree creaTreeGanancias(Tree tree,Node nodo){
        // Adds one earnings child per entry of ARREGLO_GANANCIAS, in array order, so the child at
        // position i carries the label ARREGLO_GANANCIAS[i]. buscaIndiceGanancias returns indices
        // into this same array, which is how an earnings value is tied to its child.
        Node [] nodosGanancias = new Node[ARREGLO_GANANCIAS.length];
        for (int i = 0; i < nodosGanancias.length; ++i) {
            // The label comes straight from the array, so the label at index i is the one
            // buscaNodo later matches for earnings range i.
            Node nodito = tree.addChild(nodo);
            nodito.setString("tipo_nodo","earnings");
            nodito.setString("valor_nodo",ARREGLO_GANANCIAS[i]);
            nodito.setString("sex","null");
            nodito.setFloat("rating average",0f);
            nodito.setFloat("ganancias average",0f);
        }
        return tree;
    }
    
    /**
     * Metodo que crea la segunda capa del arbol de acuerdo a los ratings
     * @param tree Tree with the others layers of tree
     * @param nodo Node that will have the new children 
     * @return <tt>Tree</tt> Tree with the mentioned changes
     */
    public static Tree creaTreeRatings(Tree tree,Node nodo){
        // Adds one ratings child per NOMBRES_QUERYS entry. A rating is placed by truncating it to
        // an int and using that as an index into NOMBRES_QUERYS, so entry k labels ratings from k
        // up to but not including k+1; for example 6.0 and 6.99 both go to entry 6. The
        // single-level ratings builders also call this method directly.
        Node [] nodosRatings = new Node[NOMBRES_QUERYS.length];
        for (int i = 0; i < NOMBRES_QUERYS.length; ++i) {
            // tipo_nodo ratings on each band node is the type buscaNodo matches when ratings is a
            // grouping level.
            Node nodito = tree.addChild(nodo);
            nodito.setString("tipo_nodo","ratings");
            nodito.setString("valor_nodo",NOMBRES_QUERYS[i]);
            nodito.setString("sex","null");
            nodito.setFloat("rating average",0f);
            nodito.setFloat("ganancias average",0f);

        }
        return tree;        
    }
    
    /**
     * Metodo que crea el indice del rango de ganancias que le corresponde a un valor de ganancias
     * @param ganancias Money to find the correct range
     * @return <tt>int</tt> Value of range
     */
    public static int buscaIndiceGanancias(int ganancias){
        // Walks up from index 0 while the earnings exceed indice times INTERVALO_GANANCIAS,
        // stopping at the last index of ARREGLO_GANANCIAS. Index i therefore covers values above
        // (i-1)*INTERVALO_GANANCIAS up to i*INTERVALO_GANANCIAS, index 0 takes zero and negatives,
        // and the last index takes everything above. Example with an interval of 10 and five
        // labels: 25 passes 0, 10 and 20 and stops at 3; 10 stops at 1; 500 stops at the cap, 4.
        int indice = 0;
        while( indice < ARREGLO_GANANCIAS.length - 1 && ganancias > (indice*INTERVALO_GANANCIAS) ){
           indice++;
        }
        return indice;
    }    
            
    /**
     * Metodo utilizado para buscar en el arbol el nodo que coincida con el valor de los parametros
     * @param tree Tree where will do the query
     * @param tipoNodo1 Parent type
     * @param valorNodo1 Parent value
     * @param tipoNodo2 Child type
     * @param valorNodo2 Child value
     * @return <tt>Node</tt> Node that matches with the 4 parameters
     */
    public static Node buscaNodo(Tree tree, String tipoNodo1, String valorNodo1,String tipoNodo2, String valorNodo2){
        // Searches only the root's children and, under a matching child, that child's children;
        // the root and deeper levels are not examined. Types and values are compared ignoring case
        // and the first match in child order wins. tipoNodo1 and valorNodo1 must be non-null, and
        // tipoNodo2 and valorNodo2 must be both null or both non-null, since equalsIgnoreCase is
        // called on them. Returns null when nothing matches.
        Node hijo = null;
        Node nodito = null;
        Node nodo_nieto = null;
        Iterator hijos = tree.children(tree.getRoot());
        // The iterator is tested for null as well as for remaining elements before the first-level
        // walk starts.
        while(hijos != null && hijos.hasNext()){
            nodito = (Node)hijos.next();
            // A node whose column holds null is passed as the argument of equalsIgnoreCase, which
            // returns false, so such nodes never match.
            if(tipoNodo1.equalsIgnoreCase(nodito.getString("tipo_nodo")) && valorNodo1.equalsIgnoreCase(nodito.getString("valor_nodo"))){
                // Both second-level arguments null means the first-level node itself is wanted, as
                // the single-level builders ask for.
                if(tipoNodo2 == null && valorNodo2 == null){
                    return nodito;
                }
                else{
                    // If the first matching first-level node has no matching child, the outer loop
                    // goes on to later first-level nodes with the same label, if any.
                    Iterator nietos = nodito.children();
                    while(nietos != null && nietos.hasNext()){
                        nodo_nieto = (Node)nietos.next();
                        if(tipoNodo2.equalsIgnoreCase(nodo_nieto.getString("tipo_nodo")) && valorNodo2.equalsIgnoreCase(nodo_nieto.getString("valor_nodo"))){
                            return nodo_nieto;
                        }
                    }
                }
            }
        }
        // Reaching this point means no node matched, and null is returned.
        return hijo;
    }
       
   /**
    * Metodo que construye el arbol con los atributos determinados en el TreeMap de acuerdo a dos niveles definidos en el Control de Personas
    * @param resultados Lista que contiene las personas a colocar en el arbol junto con sus atributos
    * @param tipo1 String que indica el primer nivel del arbol
    * @param tipo2 String que indica el segundo nivel del arbol
    * @return <tt>Tree</tt> con las dos capas especificadas 
    */
    public static Tree buildTreeVectorPerson(AbstractList resultados,String tipo1, String tipo2){
        // Reads Person objects, computes each person's averages from their involvements, derives a
        // first-level label from tipo1 and a second-level label from tipo2, and adds leaves under
        // the matching skeleton node. When tipo1 or tipo2 is roles the person gets one leaf per
        // role found; otherwise a single leaf is added whose tipo_nodo records the first role
        // found in a fixed order. Unlike buildTreeVectorHit, the tree is returned without
        // podaArbol, so empty buckets remain.
        Person persona = null;
        int indice = 0;
        float rating = 0f;
        float ganancia = 0f;
        String valor1 = "";
        Node nodito = null;
        Vector vectorRoles = null;
        
        // The skeleton has to exist before the loop, since every leaf is attached by looking up
        // its parent in it with buscaNodo.
        Tree tree = creaTree2niveles(tipo1,tipo2);
        
        // A null resultados gives the empty skeleton back; every element is cast to Person without
        // a check, so another type throws ClassCastException out of this method.
        for(int i=0; resultados != null && i<resultados.size(); i++){
            persona = (Person)resultados.get(i);
            // The average is truncated to int by intValue, which clamps values above
            // Integer.MAX_VALUE to that maximum, before it is turned into a range index; the same
            // average is computed once more for the leaf's ganancias column.
            indice = buscaIndiceGanancias(Float.valueOf(calculaGananciasAverage(persona.involvements)).intValue());
            rating = calculaRatingAverage(persona.involvements);
            ganancia = calculaGananciasAverage(persona.involvements);
            // vectorRoles is recreated per person and stays empty unless tipo1 is roles, which is
            // what the vectorRoles.size() > 0 tests below rely on to pick the per-role branch.
            vectorRoles = new Vector();
            
            // valor1 is the label of the first-level node to look up. It is declared outside the
            // loop and is not set when tipo1 is roles, so in that case it keeps its empty initial
            // value.
            if(tipo1.equalsIgnoreCase("earnings")){
                valor1 = ARREGLO_GANANCIAS[indice];
            }
            else if(tipo1.equalsIgnoreCase("ratings")){
                // The rating is truncated, so 7.8 becomes index 7; an index beyond NOMBRES_QUERYS
                // throws ArrayIndexOutOfBoundsException, which nothing in this method catches.
                valor1 = NOMBRES_QUERYS[Float.valueOf(rating).intValue()];
            }
            else if(tipo1.equalsIgnoreCase("sex")){
                // sex.name() gives the enum name, matching the labels creaTreeSexo wrote;
                // persona.sex must not be null.
                valor1 = persona.sex.name();
            }
            else if(tipo1.equalsIgnoreCase("roles")){
                // All eight checks run independently, so vectorRoles lists every role the person
                // has, in the order actor, director, cinematografo, producer, writer, composer,
                // editor, designer.
                if(esActor(persona.involvements)){
                   vectorRoles.add("actor");
                }
                if(esDirector(persona.involvements)){
                    vectorRoles.add("director");
                }
                if(esCinematografo(persona.involvements)){
                    vectorRoles.add("cinematografo");
                }
                if(esProductor(persona.involvements)){
                    vectorRoles.add("producer");
                }
                if(esEscritor(persona.involvements)){
                    vectorRoles.add("writer");
                }
                if(esCompositor(persona.involvements)){
                    vectorRoles.add("composer");
                }
                if(esEditor(persona.involvements)){
                    vectorRoles.add("editor");
                }
                if(esDesigner(persona.involvements)){
                    vectorRoles.add("designer");
                }  
            }
            
            // tipo2 selects which second-level label is looked up; the four branches below differ
            // mainly in that label.
            if(tipo2.equalsIgnoreCase("earnings")){
                // Per-role placement: for each role found, the parent is the role node's child
                // holding the person's earnings range, and the leaf's tipo_nodo is that role.
                if(vectorRoles.size() > 0 && tipo1.equalsIgnoreCase("roles")){
                    for(int j=0;j<vectorRoles.size(); j++){
                        // The ARREGLO_GANANCIAS[indice] label matches a child under each role node
                        // because creaTreeGanancias wrote those children from the same array.
                        nodito = tree.addChild(buscaNodo(tree,"roles",(String)vectorRoles.get(j),"earnings",ARREGLO_GANANCIAS[indice]));
                        if(nodito != null){
                            nodito.setString("tipo_nodo",(String)vectorRoles.get(j));
                            nodito.setString("valor_nodo",persona.name);
                            nodito.setString("sex",persona.sex.name());
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancia); 
                        }     
                    }
                }
                else{
                    // Single placement, reached when tipo1 is not roles or when it is roles but
                    // the person has no recognized role; in the latter case valor1 is still empty,
                    // buscaNodo finds no node and the person is skipped.
                    nodito = buscaNodo(tree,tipo1,valor1,"earnings",ARREGLO_GANANCIAS[indice]);
                    if(nodito != null){
                        nodito = tree.addChild(nodito);
                        // Only the first matching role in the order actor, director,
                        // cinematografo, producer, writer, composer, editor, designer is recorded;
                        // someone who directed and wrote is labelled director. If no role matches,
                        // tipo_nodo keeps whatever value addChild gave the new row.
                        if(esActor(persona.involvements)){
                            nodito.setString("tipo_nodo","actor");
                        }
                        else if(esDirector(persona.involvements)){
                            nodito.setString("tipo_nodo","director");
                        }
                        else if(esCinematografo(persona.involvements)){
                            nodito.setString("tipo_nodo","cinematografo");
                        }
                        else if(esProductor(persona.involvements)){
                            nodito.setString("tipo_nodo","producer");
                        }
                        else if(esEscritor(persona.involvements)){
                            nodito.setString("tipo_nodo","writer");
                        }
                        else if(esCompositor(persona.involvements)){
                            nodito.setString("tipo_nodo","composer");
                        }
                        else if(esEditor(persona.involvements)){
                            nodito.setString("tipo_nodo", "editor");
                        }
                        else if(esDesigner(persona.involvements)){
                            nodito.setString("tipo_nodo","designer");
                        }
                        // Name, sex and both averages are written whatever role label was chosen
                        // above.
                        nodito.setString("valor_nodo",persona.name);
                        nodito.setString("sex",persona.sex.name());
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancia);
                    }                    
                }
            }
            else if(tipo2.equalsIgnoreCase("ratings")){
                // Same per-role placement as the earnings branch, keyed on the truncated rating
                // band instead of the earnings range.
                if(vectorRoles.size() > 0 && tipo1.equalsIgnoreCase("roles")){
                    for(int j=0;j<vectorRoles.size(); j++){
                        // The rating band index is computed from the same rating that is later
                        // written into the leaf, so a leaf's stored rating always truncates to its
                        // parent's band index.
                        nodito = tree.addChild(buscaNodo(tree,"roles",(String)vectorRoles.get(j),"ratings",NOMBRES_QUERYS[Float.valueOf(rating).intValue()]));
                        if(nodito != null){
                            nodito.setString("tipo_nodo",(String)vectorRoles.get(j));
                            nodito.setString("valor_nodo",persona.name);
                            nodito.setString("sex",persona.sex.name());
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average", ganancia);
                        }     
                    }
                }
                else{
                    // Single placement under the rating band below the tipo1 node; the role label
                    // follows the same first-match order as the earnings branch.
                    nodito = buscaNodo(tree,tipo1,valor1,"ratings",NOMBRES_QUERYS[Float.valueOf(rating).intValue()]);
                    if(nodito != null){
                        nodito = tree.addChild(nodito);
                        if(esActor(persona.involvements)){
                            nodito.setString("tipo_nodo","actor");
                        }
                        else if(esDirector(persona.involvements)){
                            nodito.setString("tipo_nodo","director");
                        }
                        else if(esCinematografo(persona.involvements)){
                            nodito.setString("tipo_nodo","cinematografo");
                        }
                        else if(esProductor(persona.involvements)){
                            nodito.setString("tipo_nodo","producer");
                        }
                        else if(esEscritor(persona.involvements)){
                            nodito.setString("tipo_nodo","writer");
                        }
                        else if(esCompositor(persona.involvements)){
                            nodito.setString("tipo_nodo","composer");
                        }
                        else if(esEditor(persona.involvements)){
                            nodito.setString("tipo_nodo","editor");
                        }
                        else if(esDesigner(persona.involvements)){
                            nodito.setString("tipo_nodo","designer");
                        }
                        nodito.setString("valor_nodo",persona.name);
                        nodito.setString("sex",persona.sex.name());
                        nodito.setFloat("rating average", rating);
                        nodito.setFloat("ganancias average", ganancia);  
                    }
                }
            }
            else if(tipo2.equalsIgnoreCase("sex")){
                // Per-role placement keyed on the person's sex name, which must equal one of the
                // three labels creaTreeSexo wrote.
                if(vectorRoles.size() > 0 && tipo1.equalsIgnoreCase("roles")){
                    for(int j=0;j<vectorRoles.size(); j++){
                        // Each role found produces its own leaf under that role's sex child, so
                        // one person can appear under several role nodes with identical values.
                        nodito = tree.addChild(buscaNodo(tree,"roles",(String)vectorRoles.get(j),"sex",persona.sex.name()));
                        if(nodito != null){
                            nodito.setString("tipo_nodo",(String)vectorRoles.get(j));
                            nodito.setString("valor_nodo",persona.name);
                            nodito.setString("sex",persona.sex.name());
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancia); 
                        }     
                    }
                }
                else{
                    // Single placement under the sex bucket; persona.sex.name() serves both as the
                    // lookup label and as the leaf's sex value.
                    nodito = buscaNodo(tree,tipo1,valor1,"sex",persona.sex.name());
                    if(nodito != null){
                        nodito = tree.addChild(nodito);
                        if(esActor(persona.involvements)){
                            nodito.setString("tipo_nodo","actor");
                        }
                        else if(esDirector(persona.involvements)){
                            nodito.setString("tipo_nodo","director");
                        }
                        else if(esCinematografo(persona.involvements)){
                            nodito.setString("tipo_nodo","cinematografo");
                        }
                        else if(esProductor(persona.involvements)){
                            nodito.setString("tipo_nodo","producer");
                        }
                        else if(esEscritor(persona.involvements)){
                            nodito.setString("tipo_nodo","writer");
                        }
                        else if(esCompositor(persona.involvements)){
                            nodito.setString("tipo_nodo","composer");
                        }
                        else if(esEditor(persona.involvements)){
                            nodito.setString("tipo_nodo","editor");
                        }
                        else if(esDesigner(persona.involvements)){
                            nodito.setString("tipo_nodo","designer");
                        }
                        nodito.setString("valor_nodo",persona.name);
                        nodito.setString("sex",persona.sex.name());
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancia);  
                    }
                }
            }
            else if(tipo2.equalsIgnoreCase("roles")){
                // With roles at the second level, each role the person has gets its own leaf under
                // the role child of the first-level node valor1, so these are eight independent
                // ifs rather than an else chain.
                if(esActor(persona.involvements)){
                    // The parent found by buscaNodo is passed directly to addChild here, and only
                    // the node addChild returns is tested for null.
                    nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","actor"));
                    if(nodito != null) {
                        nodito.setString("tipo_nodo","actor");
                        nodito.setString("valor_nodo",persona.name);
                        nodito.setString("sex",persona.sex.name());
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancia);  
                    }
                }
                if(esDirector(persona.involvements)){
                    nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","director"));
                    if(nodito != null) {
                        nodito.setString("tipo_nodo","director");
                        nodito.setString("valor_nodo",persona.name);
                        nodito.setString("sex",persona.sex.name());
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancia);  
                    }
                }
                if(esCinematografo(persona.involvements)){
                    nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","cinematografo"));
                    if(nodito != null) {
                        nodito.setString("tipo_nodo","cinematografo");
                        nodito.setString("valor_nodo",persona.name);
                        nodito.setString("sex",persona.sex.name());
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancia);  
                    }
                }
                if(esProductor(persona.involvements)){
                    nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","producer"));
                    if(nodito != null) {
                        nodito.setString("tipo_nodo","producer");
                        nodito.setString("valor_nodo",persona.name);
                        nodito.setString("sex",persona.sex.name());
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancia);  
                    }
                }
                if(esEscritor(persona.involvements)){
                    nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","writer"));
                    if(nodito != null) {
                        nodito.setString("tipo_nodo","writer");
                        nodito.setString("valor_nodo",persona.name);
                        nodito.setString("sex",persona.sex.name());
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancia);  
                    }
                }
                if(esCompositor(persona.involvements)){
                    nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","composer"));
                    if(nodito != null) {
                        nodito.setString("tipo_nodo","composer");
                        nodito.setString("valor_nodo",persona.name);
                        nodito.setString("sex",persona.sex.name());
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancia);  
                    }
                }
                if(esEditor(persona.involvements)){
                    nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","editor"));
                    if(nodito != null) {
                        nodito.setString("tipo_nodo","editor");
                        nodito.setString("valor_nodo",persona.name);
                        nodito.setString("sex",persona.sex.name());
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancia);  
                    }
                }
                if(esDesigner(persona.involvements)){
                    nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","designer"));
                    if(nodito != null) {
                        nodito.setString("tipo_nodo","designer");
                        nodito.setString("valor_nodo",persona.name);
                        nodito.setString("sex",persona.sex.name());
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancia);  
                    }
                }
            }            
        }
        // The tree is returned unpruned, so buckets that received no person are still present.
        return tree;
    }
    
    /**
     * Metodo que se encarga de construir el arbol con base en los resultados obtenidos por la consulta
     * 
     * @param vector <tt>Vector</tt> Instancia de Vector que contiene los resultados de la consulta
     * @return <tt>Tree</tt>
     */
    public static Tree buildTreeVectorHit(Vector vector,String tipo1, String tipo2){
        // Applies the placement rules of buildTreeVectorPerson to Lucene hits. Each document
        // already stores the name (nombre), the text searched for role prefixes (peliculas), the
        // sex (sexo) and precomputed averages (promedio_rating, promedio_earnings), so nothing is
        // recomputed from involvements. The finished tree goes through podaArbol, unlike
        // buildTreeIteradorHits, which leaves pruning to its caller.
        Tree tree = creaTree2niveles(tipo1,tipo2);
        Node nodito = null;
        Vector vectorRoles= null;
        String valor1 = "";
        for(int i=0; vector != null && i<vector.size(); i++){
            // Each hit is handled inside its own try, so a failure on one hit, such as a bad cast,
            // a missing field being dereferenced or an out-of-range rating index, prints a stack
            // trace and the loop moves on; leaves already added for that hit stay in the tree.
            try{
                Hit hit = (Hit)vector.get(i);
                Document documento = hit.getDocument();
                String nombre_persona = documento.get("nombre");
                String movies = documento.get("peliculas");
                String sexo = documento.get("sexo");
                float rating = 0f;
                float ganancias = 0f;
                try{
                    // Averages stored as text are parsed here; text that is not a number raises
                    // NumberFormatException and the value falls back to 0, which later selects
                    // rating band 0 or earnings range 0.
                    rating = Float.valueOf(documento.get("promedio_rating"));
                }
                catch(NumberFormatException nfe){
                    rating = 0f;
                }
                try{
                    ganancias = Float.valueOf(documento.get("promedio_earnings"));
                }
                catch(NumberFormatException nfe2){
                    ganancias = 0f;
                }
                // The earnings range index is computed once and used for the first level, the
                // second level, or neither, depending on tipo1 and tipo2.
                int indice = buscaIndiceGanancias(Float.valueOf(ganancias).intValue());

                vectorRoles = new Vector();
                
                if(tipo1.equalsIgnoreCase("earnings")){
                    valor1 = ARREGLO_GANANCIAS[indice];
                }
                else if(tipo1.equalsIgnoreCase("ratings")){
                    // The truncated rating indexes NOMBRES_QUERYS, so a stored average of 8.4
                    // selects entry 8.
                    valor1 = NOMBRES_QUERYS[Float.valueOf(rating).intValue()];
                }
                else if(tipo1.equalsIgnoreCase("sex")){
                    // For sex the stored sexo text is used as is, so it has to spell one of the
                    // three Person.Sex names, compared ignoring case.
                    valor1 = sexo;
                }
                else if(tipo1.equalsIgnoreCase("roles")){
                    // Each role is recognized by its prefix occurring anywhere in the peliculas
                    // text; a person matching several prefixes gets one vectorRoles entry per
                    // role.
                    if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                        vectorRoles.add("actor");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1  || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                        vectorRoles.add("director");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1  || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                        vectorRoles.add("cinematografo");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_COMPOSITOR) != -1  || movies.contains(PREFIJO_PERSONAS_COMPOSITOR)){
                        vectorRoles.add("composer");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_ESCRITOR) != -1 || movies.contains(PREFIJO_PERSONAS_ESCRITOR)){
                        vectorRoles.add("writer");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_PRODUCTOR) != -1 || movies.contains(PREFIJO_PERSONAS_PRODUCTOR)){
                        vectorRoles.add("producer");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_EDITOR) != -1 || movies.contains(PREFIJO_PERSONAS_EDITOR)){
                        vectorRoles.add("editor");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_DESIGNER) != -1 || movies.contains(PREFIJO_PERSONAS_DESIGNER)){
                        vectorRoles.add("designer");
                    }   
                }
                
                // The tipo2 branches follow buildTreeVectorPerson: one leaf per role when grouping
                // by roles first, otherwise one leaf under the tipo1 node.
                if(tipo2.equalsIgnoreCase("earnings")){
                    if(vectorRoles.size() > 0 && tipo1.equalsIgnoreCase("roles")){
                        for(int j=0; j < vectorRoles.size(); j++){
                            // The leaf's sex comes from sexo as stored, not from an enum, and its
                            // averages are the parsed document values.
                            nodito = tree.addChild(buscaNodo(tree,"roles",(String)vectorRoles.get(j),"earnings",ARREGLO_GANANCIAS[indice]));
                            if(nodito != null){
                                nodito.setString("tipo_nodo",(String)vectorRoles.get(j));
                                nodito.setString("valor_nodo",nombre_persona);
                                nodito.setString("sex",sexo);
                                nodito.setFloat("rating average",rating);
                                nodito.setFloat("ganancias average",ganancias);
                            }
                        }
                    }
                    else{
                        // Single placement; the tipo_nodo label then follows the first-match order
                        // actor, director, cinematografo, producer, writer, composer, editor,
                        // designer.
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"earnings",ARREGLO_GANANCIAS[indice]));
                        if(nodito != null){
                            if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                                nodito.setString("tipo_nodo","actor");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1  || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                                nodito.setString("tipo_nodo","director");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1  || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                                nodito.setString("tipo_nodo","cinematografo");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_PRODUCTOR) != -1  || movies.contains(PREFIJO_PERSONAS_PRODUCTOR)){
                                nodito.setString("tipo_nodo","producer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_ESCRITOR) != -1  || movies.contains(PREFIJO_PERSONAS_ESCRITOR)){
                                nodito.setString("tipo_nodo","writer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_COMPOSITOR) != -1  || movies.contains(PREFIJO_PERSONAS_COMPOSITOR)){
                                nodito.setString("tipo_nodo","composer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_EDITOR) != -1  || movies.contains(PREFIJO_PERSONAS_EDITOR)){
                                nodito.setString("tipo_nodo","editor");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_DESIGNER) != -1  || movies.contains(PREFIJO_PERSONAS_DESIGNER)){
                                nodito.setString("tipo_nodo","designer");
                            }
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                }
                else if(tipo2.equalsIgnoreCase("ratings")){
                    if(vectorRoles.size() > 0 && tipo1.equalsIgnoreCase("roles")){
                        for(int j=0; j < vectorRoles.size(); j++){
                            // The rating band comes from the truncated promedio_rating; a rating
                            // whose integer part is past the last index of NOMBRES_QUERYS throws
                            // here and the catch below skips the rest of this hit.
                            nodito = tree.addChild(buscaNodo(tree,"roles",(String)vectorRoles.get(j),"ratings",NOMBRES_QUERYS[Float.valueOf(rating).intValue()]));
                            if(nodito != null){
                                nodito.setString("tipo_nodo",(String)vectorRoles.get(j));
                                nodito.setString("valor_nodo",nombre_persona);
                                nodito.setString("sex",sexo);
                                nodito.setFloat("rating average",rating);
                                nodito.setFloat("ganancias average",ganancias);
                            }
                        }
                    }
                    else{
                        // A hit whose rating band has no child under the tipo1 node gets no leaf.
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"ratings",NOMBRES_QUERYS[Float.valueOf(rating).intValue()]));
                        if(nodito != null){
                            if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                                nodito.setString("tipo_nodo","actor");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1  || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                                nodito.setString("tipo_nodo","director");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1  || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                                nodito.setString("tipo_nodo","cinematografo");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_PRODUCTOR) != -1  || movies.contains(PREFIJO_PERSONAS_PRODUCTOR)){
                                nodito.setString("tipo_nodo","producer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_ESCRITOR) != -1  || movies.contains(PREFIJO_PERSONAS_ESCRITOR)){
                                nodito.setString("tipo_nodo","writer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_COMPOSITOR) != -1  || movies.contains(PREFIJO_PERSONAS_COMPOSITOR)){
                                nodito.setString("tipo_nodo","composer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_EDITOR) != -1  || movies.contains(PREFIJO_PERSONAS_EDITOR)){
                                nodito.setString("tipo_nodo","editor");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_DESIGNER) != -1  || movies.contains(PREFIJO_PERSONAS_DESIGNER)){
                                nodito.setString("tipo_nodo","designer");
                            }
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                }
                else if(tipo2.equalsIgnoreCase("sex")){
                    if(vectorRoles.size() > 0 && tipo1.equalsIgnoreCase("roles")){
                        for(int j=0; j < vectorRoles.size(); j++){
                            // The sex bucket is matched on the raw sexo text, so a hit whose sexo
                            // is not one of the three labels finds no parent.
                            nodito = tree.addChild(buscaNodo(tree,"roles",(String)vectorRoles.get(j),"sex",sexo));
                            if(nodito != null){
                                nodito.setString("tipo_nodo",(String)vectorRoles.get(j));
                                nodito.setString("valor_nodo",nombre_persona);
                                nodito.setString("sex",sexo);
                                nodito.setFloat("rating average",rating);
                                nodito.setFloat("ganancias average",ganancias);
                            }
                        }
                    }
                    else{
                        // When sex is the second level, the first-level label valor1 was chosen
                        // above from earnings, ratings or an empty string, depending on tipo1.
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"sex",sexo));
                        if(nodito != null){
                            if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                                nodito.setString("tipo_nodo","actor");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1  || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                                nodito.setString("tipo_nodo","director");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1  || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                                nodito.setString("tipo_nodo","cinematografo");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_PRODUCTOR) != -1  || movies.contains(PREFIJO_PERSONAS_PRODUCTOR)){
                                nodito.setString("tipo_nodo","producer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_ESCRITOR) != -1  || movies.contains(PREFIJO_PERSONAS_ESCRITOR)){
                                nodito.setString("tipo_nodo","writer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_COMPOSITOR) != -1  || movies.contains(PREFIJO_PERSONAS_COMPOSITOR)){
                                nodito.setString("tipo_nodo","composer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_EDITOR) != -1  || movies.contains(PREFIJO_PERSONAS_EDITOR)){
                                nodito.setString("tipo_nodo","editor");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_DESIGNER) != -1  || movies.contains(PREFIJO_PERSONAS_DESIGNER)){
                                nodito.setString("tipo_nodo","designer");
                            }
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                }
                else if(tipo2.equalsIgnoreCase("roles")){
                   // Roles at the second level: one leaf per prefix found, each under the role
                   // child of the tipo1 node valor1.
                   if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","actor"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","actor");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1  || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","director"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","director");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1  || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","cinematografo"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","cinematografo");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_PRODUCTOR) != -1  || movies.contains(PREFIJO_PERSONAS_PRODUCTOR)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","producer"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","producer");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_ESCRITOR) != -1  || movies.contains(PREFIJO_PERSONAS_ESCRITOR)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","writer"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","writer");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_COMPOSITOR) != -1  || movies.contains(PREFIJO_PERSONAS_COMPOSITOR)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","composer"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","composer");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_EDITOR) != -1  || movies.contains(PREFIJO_PERSONAS_EDITOR)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","editor"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","editor");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_DESIGNER) != -1  || movies.contains(PREFIJO_PERSONAS_DESIGNER)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","designer"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","designer");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                }
            }
            catch(Exception e){
                // Errors are only printed; the hit's partial contribution stays in the tree and
                // the loop continues with the next element.
                e.printStackTrace();
            }
        }
        // Pruning drops first- and second-level buckets that received no leaves; what is returned
        // is the new tree from podaArbol, not the skeleton built above.
        return podaArbol(tree);
    }    
    
    /**
     * Metodo que se encarga de construir el arbol base de acuerdo a la consulta realizada para un TreeMap
     * 
     * @param tipo1 Parent type
     * @param tipo2 Child type
     * @return Tree initial
     */
    public static Tree buildTreePersonasLucene(String tipo1,String tipo2){
        // Builds a two-level tree from the Lucene index by running one query per first-level
        // bucket and feeding each result iterator to buildTreeIteradorHits, which keeps adding to
        // the same tree. Every query runs against the indices/indices2 directory. Pruning happens
        // once, after all queries, because buildTreeIteradorHits returns its tree unpruned. An
        // unrecognized tipo1 runs no query, and pruning the empty skeleton leaves only the root.
        Tree tree = creaTree2niveles(tipo1,tipo2); 
        
        if(tipo1.equalsIgnoreCase("earnings")){
            // One query per entry of ARREGLO_QUERYS_EARNINGS_PERSONAS; the bucket each hit lands
            // in is decided afterwards from its promedio_earnings, not from which query returned
            // it.
            for (int i = 0; i < Constantes.ARREGLO_QUERYS_EARNINGS_PERSONAS.length; i++) {
                String query = ARREGLO_QUERYS_EARNINGS_PERSONAS[i];
                Iterator resultados = Consulta.realizaConsulta(query,"indices/indices2");
                // Prints each query followed by the marker nulo when the search returned null, as
                // a trace on standard output.
                System.out.println( ARREGLO_QUERYS_EARNINGS_PERSONAS[i] + " " + ((resultados==null)?"nulo ":""));
                // A null result skips that query; leaves added by earlier queries are kept.
                if(resultados != null)
                    tree = buildTreeIteradorHits(tree,resultados,tipo1,tipo2); 
            }
        }
        else if(tipo1.equalsIgnoreCase("ratings")){
            // Rating queries work like the earnings ones: placement depends on each hit's stored
            // promedio_rating, not on the query that found it.
            for(int i=0; i<Constantes.QUERYS_RATINGS_PERSONAS.length; i++){
                String query = QUERYS_RATINGS_PERSONAS[i];
                Iterator resultados = Consulta.realizaConsulta(query,"indices/indices2");
                if(resultados != null)
                    tree = buildTreeIteradorHits(tree,resultados,tipo1,tipo2); 
            }
        } 
        else if(tipo1.equalsIgnoreCase("sex")){
            // Three phrase queries on the sexo field, one per Person.Sex label; each hit is then
            // placed by its stored sexo value.
            String query = "sexo:\"male\" ";
            Iterator resultados = Consulta.realizaConsulta(query,"indices/indices2");
            if(resultados != null)
                tree = buildTreeIteradorHits(tree,resultados,tipo1,tipo2);
            query = "sexo:\"female\" ";
            resultados = Consulta.realizaConsulta(query,"indices/indices2");
            if(resultados != null)
                tree = buildTreeIteradorHits(tree,resultados,tipo1,tipo2);            
            query = "sexo:\"unknown\" ";
            resultados = Consulta.realizaConsulta(query,"indices/indices2");
            if(resultados != null)
                tree = buildTreeIteradorHits(tree,resultados,tipo1,tipo2);    
        }
        else if(tipo1.equalsIgnoreCase("roles")){
            // One phrase query per role prefix on peliculas, covering the same eight roles
            // creaTreeRoles lays out. A person matched by several of these queries is processed
            // once per query.
            String query = "peliculas:\"" + Constantes.PREFIJO_PERSONAS_ACTOR  + "\" ";
            Iterator resultados = Consulta.realizaConsulta(query,"indices/indices2");
            if(resultados != null)
                tree = buildTreeIteradorHits(tree,resultados,tipo1,tipo2);
            query = "peliculas:\"" + Constantes.PREFIJO_PERSONAS_DIRECTOR + "\" ";
            resultados = Consulta.realizaConsulta(query,"indices/indices2");
            if(resultados != null)
                tree = buildTreeIteradorHits(tree,resultados,tipo1,tipo2);
            query = "peliculas:\"" + Constantes.PREFIJO_PERSONAS_CINEMATOGRAFO + "\" ";
            resultados = Consulta.realizaConsulta(query,"indices/indices2");
            if(resultados != null)
                tree = buildTreeIteradorHits(tree,resultados,tipo1,tipo2); 
            query = "peliculas:\"" + Constantes.PREFIJO_PERSONAS_PRODUCTOR + "\" ";
            resultados = Consulta.realizaConsulta(query,"indices/indices2");
            if(resultados != null)
                tree = buildTreeIteradorHits(tree,resultados,tipo1,tipo2); 
            query = "peliculas:\"" + Constantes.PREFIJO_PERSONAS_COMPOSITOR + "\" ";
            resultados = Consulta.realizaConsulta(query,"indices/indices2");
            if(resultados != null)
                tree = buildTreeIteradorHits(tree,resultados,tipo1,tipo2); 
            query = "peliculas:\"" + Constantes.PREFIJO_PERSONAS_ESCRITOR + "\" ";
            resultados = Consulta.realizaConsulta(query,"indices/indices2");
            if(resultados != null)
                tree = buildTreeIteradorHits(tree,resultados,tipo1,tipo2); 
            query = "peliculas:\"" + Constantes.PREFIJO_PERSONAS_EDITOR + "\" ";
            resultados = Consulta.realizaConsulta(query,"indices/indices2");
            if(resultados != null)
                tree = buildTreeIteradorHits(tree,resultados,tipo1,tipo2); 
            query = "peliculas:\"" + Constantes.PREFIJO_PERSONAS_DESIGNER + "\" ";
            resultados = Consulta.realizaConsulta(query,"indices/indices2");
            if(resultados != null)
                tree = buildTreeIteradorHits(tree,resultados,tipo1,tipo2); 
        }
        // Pruned once, after every query has added its leaves.
        return podaArbol(tree);
    }
    
    /**
     * Metodo que se encarga de construir el arbol con base en los resultados obtenidos por la consulta
     * @param tree Tree 
     * @param resultados Iterador que contiene los resultados de la consulta
     * @return <tt>Tree</tt> Tree que contiene los dos niveles especificados como parametros
     */
    public static Tree buildTreeIteradorHits(Tree tree,Iterator resultados,String tipo1,String tipo2){
        // Adds leaves to the given tree for each hit, with the same field parsing and placement
        // rules as buildTreeVectorHit, and returns that same tree unpruned so several result sets
        // can be accumulated before podaArbol runs. The tree must already hold the skeleton for
        // tipo1 and tipo2, since parents are found only through buscaNodo. resultados must not be
        // null, because hasNext is called on it unchecked; buildTreePersonasLucene checks before
        // calling.
        Node nodito = null; 
        Vector vectorRoles= null;
        String valor1 = "";
        while(resultados.hasNext()){
            // Per-hit try, as in buildTreeVectorHit: a failing hit is printed and the loop goes on
            // with the next one.
            try{
                Hit hit = (Hit)resultados.next();
                Document documento = hit.getDocument();
                String nombre_persona = documento.get("nombre");
                String movies = documento.get("peliculas");
                String sexo = documento.get("sexo");
                float rating = 0f;
                float ganancias = 0f;
                try{
                    // A rating that does not parse falls back to 0 and lands in the first rating
                    // band.
                    rating = Float.valueOf(documento.get("promedio_rating"));
                }
                catch(NumberFormatException nfe){
                    rating = 0f;
                }
                try{
                    // Earnings that do not parse fall back to 0, which buscaIndiceGanancias maps
                    // to range 0.
                    ganancias = Float.valueOf(documento.get("promedio_earnings"));
                }
                catch(NumberFormatException nfe2){
                    ganancias = 0f;
                }
                // The range index serves whichever level is earnings, so it is computed before
                // tipo1 and tipo2 are examined.
                int indice = buscaIndiceGanancias(Float.valueOf(ganancias).intValue());

                vectorRoles = new Vector();
                
                if(tipo1.equalsIgnoreCase("earnings")){
                    valor1 = ARREGLO_GANANCIAS[indice];
                }
                else if(tipo1.equalsIgnoreCase("ratings")){
                    valor1 = NOMBRES_QUERYS[Float.valueOf(rating).intValue()];
                }
                else if(tipo1.equalsIgnoreCase("sex")){
                    valor1 = sexo;
                }
                else if(tipo1.equalsIgnoreCase("roles")){
                    // Roles are collected in the order actor, director, cinematografo, producer,
                    // writer, composer, editor, designer, the same order creaTreeRoles lays out
                    // the role nodes.
                    if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                        vectorRoles.add("actor");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1 || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                        vectorRoles.add("director");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1 || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                        vectorRoles.add("cinematografo");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_PRODUCTOR) != -1 || movies.contains(PREFIJO_PERSONAS_PRODUCTOR)){
                        vectorRoles.add("producer");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_ESCRITOR) != -1 || movies.contains(PREFIJO_PERSONAS_ESCRITOR)){
                        vectorRoles.add("writer");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_COMPOSITOR) != -1 || movies.contains(PREFIJO_PERSONAS_COMPOSITOR)){
                        vectorRoles.add("composer");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_EDITOR) != -1 || movies.contains(PREFIJO_PERSONAS_EDITOR)){
                        vectorRoles.add("editor");
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_DESIGNER) != -1 || movies.contains(PREFIJO_PERSONAS_DESIGNER)){
                        vectorRoles.add("designer");
                    }
                }
                
                // When earnings is the second level, each leaf goes under the earnings range child
                // of its first-level bucket.
                if(tipo2.equalsIgnoreCase("earnings")){
                    if(vectorRoles.size() > 0 && tipo1.equalsIgnoreCase("roles")){
                        for(int j=0; j < vectorRoles.size(); j++){
                            // One leaf per role found, each under that role's earnings range
                            // child, with tipo_nodo set to the role.
                            nodito = tree.addChild(buscaNodo(tree,"roles",(String)vectorRoles.get(j),"earnings",ARREGLO_GANANCIAS[indice]));
                            if(nodito != null){
                                nodito.setString("tipo_nodo",(String)vectorRoles.get(j));
                                nodito.setString("valor_nodo",nombre_persona);
                                nodito.setString("sex",sexo);
                                nodito.setFloat("rating average",rating);
                                nodito.setFloat("ganancias average",ganancias);
                            }
                        }
                    }
                    else{
                        // Single placement under the tipo1 bucket's range child; the role label
                        // chosen below is the first match in the fixed priority order.
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"earnings",ARREGLO_GANANCIAS[indice]));
                        if(nodito != null){
                            if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                                nodito.setString("tipo_nodo","actor");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1  || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                                nodito.setString("tipo_nodo","director");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1  || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                                nodito.setString("tipo_nodo","cinematografo");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_PRODUCTOR) != -1  || movies.contains(PREFIJO_PERSONAS_PRODUCTOR)){
                                nodito.setString("tipo_nodo","producer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_ESCRITOR) != -1  || movies.contains(PREFIJO_PERSONAS_ESCRITOR)){
                                nodito.setString("tipo_nodo","writer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_COMPOSITOR) != -1  || movies.contains(PREFIJO_PERSONAS_COMPOSITOR)){
                                nodito.setString("tipo_nodo","composer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_EDITOR) != -1  || movies.contains(PREFIJO_PERSONAS_EDITOR)){
                                nodito.setString("tipo_nodo","editor");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_DESIGNER) != -1  || movies.contains(PREFIJO_PERSONAS_DESIGNER)){
                                nodito.setString("tipo_nodo","designer");
                            }
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                }
                else if(tipo2.equalsIgnoreCase("ratings")){
                    if(vectorRoles.size() > 0 && tipo1.equalsIgnoreCase("roles")){
                        for(int j=0; j < vectorRoles.size(); j++){
                            // Per-role placement under the rating band child; every leaf of this
                            // hit gets the same rating and earnings values.
                            nodito = tree.addChild(buscaNodo(tree,"roles",(String)vectorRoles.get(j),"ratings",NOMBRES_QUERYS[Float.valueOf(rating).intValue()]));
                            if(nodito != null){
                                nodito.setString("tipo_nodo",(String)vectorRoles.get(j));
                                nodito.setString("valor_nodo",nombre_persona);
                                nodito.setString("sex",sexo);
                                nodito.setFloat("rating average",rating);
                                nodito.setFloat("ganancias average",ganancias);
                            }
                        }
                    }
                    else{
                        // Single placement under the tipo1 bucket's rating band child.
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"ratings",NOMBRES_QUERYS[Float.valueOf(rating).intValue()]));
                        if(nodito != null){
                            if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                                nodito.setString("tipo_nodo","actor");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1  || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                                nodito.setString("tipo_nodo","director");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1  || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                                nodito.setString("tipo_nodo","cinematografo");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_PRODUCTOR) != -1  || movies.contains(PREFIJO_PERSONAS_PRODUCTOR)){
                                nodito.setString("tipo_nodo","producer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_ESCRITOR) != -1  || movies.contains(PREFIJO_PERSONAS_ESCRITOR)){
                                nodito.setString("tipo_nodo","writer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_COMPOSITOR) != -1  || movies.contains(PREFIJO_PERSONAS_COMPOSITOR)){
                                nodito.setString("tipo_nodo","composer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_EDITOR) != -1  || movies.contains(PREFIJO_PERSONAS_EDITOR)){
                                nodito.setString("tipo_nodo","editor");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_DESIGNER) != -1  || movies.contains(PREFIJO_PERSONAS_DESIGNER)){
                                nodito.setString("tipo_nodo","designer");
                            }
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                }
                else if(tipo2.equalsIgnoreCase("sex")){
                    if(vectorRoles.size() > 0 && tipo1.equalsIgnoreCase("roles")){
                        for(int j=0; j < vectorRoles.size(); j++){
                            // Per-role placement under the sex child that matches the stored sexo
                            // text.
                            nodito = tree.addChild(buscaNodo(tree,"roles",(String)vectorRoles.get(j),"sex",sexo));
                            if(nodito != null){
                                nodito.setString("tipo_nodo",(String)vectorRoles.get(j));
                                nodito.setString("valor_nodo",nombre_persona);
                                nodito.setString("sex",sexo);
                                nodito.setFloat("rating average",rating);
                                nodito.setFloat("ganancias average",ganancias);
                            }
                        }
                    }
                    else{
                        // Single placement under the tipo1 bucket's sex child; a sexo value
                        // outside the three labels finds no parent.
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"sex",sexo));
                        if(nodito != null){
                            if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                                nodito.setString("tipo_nodo","actor");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1  || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                                nodito.setString("tipo_nodo","director");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1  || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                                nodito.setString("tipo_nodo","cinematografo");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_PRODUCTOR) != -1  || movies.contains(PREFIJO_PERSONAS_PRODUCTOR)){
                                nodito.setString("tipo_nodo","producer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_ESCRITOR) != -1  || movies.contains(PREFIJO_PERSONAS_ESCRITOR)){
                                nodito.setString("tipo_nodo","writer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_COMPOSITOR) != -1  || movies.contains(PREFIJO_PERSONAS_COMPOSITOR)){
                                nodito.setString("tipo_nodo","composer");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_EDITOR) != -1  || movies.contains(PREFIJO_PERSONAS_EDITOR)){
                                nodito.setString("tipo_nodo","editor");
                            }
                            else if(movies.indexOf(PREFIJO_PERSONAS_DESIGNER) != -1  || movies.contains(PREFIJO_PERSONAS_DESIGNER)){
                                nodito.setString("tipo_nodo","designer");
                            }
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                }
                else if(tipo2.equalsIgnoreCase("roles")){
                   // Roles at the second level: one leaf per prefix found, each under the role
                   // child of the tipo1 node valor1.
                   if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","actor"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","actor");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1  || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","director"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","director");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1  || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","cinematografo"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","cinematografo");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_PRODUCTOR) != -1  || movies.contains(PREFIJO_PERSONAS_PRODUCTOR)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","producer"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","producer");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_ESCRITOR) != -1  || movies.contains(PREFIJO_PERSONAS_ESCRITOR)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","writer"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","writer");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_COMPOSITOR) != -1  || movies.contains(PREFIJO_PERSONAS_COMPOSITOR)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","composer"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","composer");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_EDITOR) != -1  || movies.contains(PREFIJO_PERSONAS_EDITOR)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","editor"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","editor");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_DESIGNER) != -1  || movies.contains(PREFIJO_PERSONAS_DESIGNER)){
                        nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles","designer"));
                        if(nodito != null){
                            nodito.setString("tipo_nodo","designer");
                            nodito.setString("valor_nodo",nombre_persona);
                            nodito.setString("sex",sexo);
                            nodito.setFloat("rating average",rating);
                            nodito.setFloat("ganancias average",ganancias);
                        }
                    }
                }
            }
            catch(Exception e){
                // A failing hit is reported and skipped; the rest of the iterator is still
                // consumed.
                e.printStackTrace();
            }
        }
        // Returned unpruned so the caller can add more result sets before pruning.
        return tree;
    }
    
    /**
     * Metodo que re-agrupa el Tree de acuerdo a los parametros pasados como parametros
     * @param valores Vector que contiene los padres del Tree
     * @param tipo1 String que indica el primer nivel del arbol
     * @param tipo2 String que indica el segundo nivel del arbol
     * @return <tt>Tree</tt> Tree con el nuevo reagrupamiento
     */
    public static Tree groupNewTree(Vector valores,String tipo1,String tipo2){
        // Rebuilds a two-level tree from existing person leaves: each node in valores supplies its
        // five column values, which choose both the new parents and the new leaf's contents. The
        // role bucket is taken from the node's tipo_nodo, so each input node yields at most one
        // leaf, even when that person has other leaves in valores. The result is pruned.
        Tree tree = creaTree2niveles(tipo1, tipo2);
        int indice = 0;
        float rating = 0f;
        float ganancia = 0f;
        String valor1 = "";
        String nombre_persona = "";
        String sexo = "";
        String tipo = "";
        Node nodo = null;
        Node nodito = null;
        for(int i = 0; i < valores.size(); i++){
            // valores must hold Node objects with the five columns; another element type fails the
            // cast and nothing here catches it.
            nodo = (Node)valores.get(i);
            tipo = nodo.getString("tipo_nodo");
            nombre_persona = nodo.getString("valor_nodo");
            sexo = nodo.getString("sex");
            rating = nodo.getFloat("rating average");
            ganancia = nodo.getFloat("ganancias average");
            // The earnings range comes from the stored average; with an interval of 10, an average
            // of 15.7 truncates to 15 and falls in range 2.
            indice = buscaIndiceGanancias(Float.valueOf(ganancia).intValue());
            
            if(tipo1.equalsIgnoreCase("earnings")){
                valor1 = ARREGLO_GANANCIAS[indice];
            }
            else if(tipo1.equalsIgnoreCase("ratings")){
                valor1 = NOMBRES_QUERYS[Float.valueOf(rating).intValue()];
            }
            else if(tipo1.equalsIgnoreCase("sex")){
                valor1 = sexo;
            }
            else if(tipo1.equalsIgnoreCase("roles")){
                // When grouping by roles first, the first-level label is the node's own tipo_nodo,
                // such as actor or director.
                valor1 = tipo;
            }
            
            if(tipo2.equalsIgnoreCase("earnings")){
                // Each tipo2 branch looks up the child of the valor1 node labelled with this
                // node's value for that dimension and copies the five values into a new leaf.
                nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"earnings",ARREGLO_GANANCIAS[indice]));
                if(nodito != null){
                    nodito.setString("tipo_nodo",tipo);
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex",sexo);
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancia);
                }                    
            }
            else if(tipo2.equalsIgnoreCase("ratings")){
                nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"ratings",NOMBRES_QUERYS[Float.valueOf(rating).intValue()]));
                if(nodito != null){
                    nodito.setString("tipo_nodo",tipo);
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex",sexo);
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average", ganancia);
                }
            }
            else if(tipo2.equalsIgnoreCase("sex")){
                nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"sex",sexo));
                if(nodito != null){
                    nodito.setString("tipo_nodo",tipo);
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex",sexo);
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancia);
                }
            }
            else if(tipo2.equalsIgnoreCase("roles")){
                // With roles at the second level the leaf goes under the role matching its own
                // tipo_nodo, giving one placement per input node.
                nodito = tree.addChild(buscaNodo(tree,tipo1,valor1,"roles",tipo));
                if(nodito != null){
                    nodito.setString("tipo_nodo",tipo);
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex",sexo);
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancia);
                }
            }
        }
        // Pruning removes buckets left empty by this regrouping.
        return podaArbol(tree);
    }

    /**
     * Metodo auxiliar que crea un Tree de acuerdo a los criterios pasados como parametros
     * @param nivel1 Parent type
     * @param nivel2 Child type
     * @return <tt>Tree</tt> with the appropriate parameters
     */
    public static Tree creaTree2niveles(String nivel1, String nivel2){
        // Builds the empty skeleton: one first-level layer from nivel1 under the root, then under
        // every first-level node a full second-level layer from nivel2. Example: sex then roles
        // gives 3 sex nodes with 8 role children each, 24 second-level nodes. If nivel2 equals
        // nivel1 or is not one of the four keywords, no second level is added; if nivel1 is
        // unknown, only the root is returned. Both strings must be non-null.
        Tree tree = creaPersonasTreeMap();            
        if(nivel1.equalsIgnoreCase("sex")){
            tree = creaTreeSexo(tree,tree.getRoot());
            // Nodes are added one level below each child being iterated, never to the root, so the
            // list of root children being walked does not change during the loop.
            for(Iterator hijos = tree.children(tree.getRoot()); hijos.hasNext(); ){
                Node hijo = (Node)hijos.next();
                if( nivel2.equalsIgnoreCase("roles") ){
                    tree = creaTreeRoles(tree,hijo);
                }
                else if( nivel2.equalsIgnoreCase("earnings") ){
                    tree = creaTreeGanancias(tree,hijo);    
                }
                else if( nivel2.equalsIgnoreCase("ratings") ){
                    tree = creaTreeRatings(tree,hijo);    
                }
            }
        }
        else if(nivel1.equalsIgnoreCase("roles")){
            // Roles first: eight role nodes, each receiving the chosen second-level layer.
            tree = creaTreeRoles(tree,tree.getRoot());
            for(Iterator hijos = tree.children(tree.getRoot()); hijos.hasNext(); ){
                Node hijo = (Node)hijos.next();
                if( nivel2.equalsIgnoreCase("sex") ){
                    tree = creaTreeSexo(tree,hijo);
                }
                else if( nivel2.equalsIgnoreCase("earnings") ){
                    tree = creaTreeGanancias(tree,hijo);    
                }
                else if( nivel2.equalsIgnoreCase("ratings") ){
                    tree = creaTreeRatings(tree,hijo);
                }
            }
        }
        else if(nivel1.equalsIgnoreCase("earnings")){
            // Earnings first: one node per ARREGLO_GANANCIAS entry, each receiving the chosen
            // second-level layer.
            tree = creaTreeGanancias(tree,tree.getRoot());
            for(Iterator hijos = tree.children(tree.getRoot()); hijos.hasNext(); ){
                Node hijo = (Node)hijos.next();
                if( nivel2.equalsIgnoreCase("roles") ){
                    tree = creaTreeRoles(tree,hijo);
                }
                else if( nivel2.equalsIgnoreCase("sex") ){
                    tree = creaTreeSexo(tree,hijo);    
                }
                else if( nivel2.equalsIgnoreCase("ratings") ){
                    tree = creaTreeRatings(tree,hijo);    
                }
            }
        }
        else if(nivel1.equalsIgnoreCase("ratings")){
            // Ratings first: one node per NOMBRES_QUERYS entry, each receiving the chosen
            // second-level layer.
            tree = creaTreeRatings(tree,tree.getRoot());
            for(Iterator hijos = tree.children(tree.getRoot()); hijos.hasNext(); ){
                Node hijo = (Node)hijos.next();
                if(nivel2.equalsIgnoreCase("roles")){
                    tree = creaTreeRoles(tree,hijo);
                }
                else if(nivel2.equalsIgnoreCase("earnings")){
                    tree = creaTreeGanancias(tree,hijo);
                }
                else if(nivel2.equalsIgnoreCase("sex")){
                    tree = creaTreeSexo(tree,hijo);
                }
            }
        }
        return tree;
    }
   
    /**
     * Metodo que reagrupa el nivel en la funcion de Ratings de acuerdo a los criterios pasados como parametros
     * @param tree Tree para seleccionar los nodos
     * @param valores Objetos del Tree
     * @param tipo1 String que indica el primer nivel del arbol
     * @param tipo2 String que indica el segundo nivel del arbol
     * @return <tt>Tree</tt> Tree con el nuevo reagrupamiento
     */
    public static Tree agrupaXRatings(Tree tree,Vector valores,String tipo1,String tipo2){
        // Regroups existing person leaves under a fresh ratings-first skeleton. The tree argument
        // is reassigned to the output of creaTree2niveles, so nodes added here never reach the
        // caller's tree. Every lookup below searches for a ratings first level, so tipo1 must be
        // ratings; otherwise every lookup returns null and an empty pruned tree results.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_rating = null;

        tree = creaTree2niveles(tipo1,tipo2);          
        for(int i=0; i < valores.size(); ++i){
            // Elements are read as Tuple, so any prefuse tuple with these columns works here.
            Tuple nodo = (Tuple)valores.get(i);
            if(tipo2.equalsIgnoreCase("earnings")){
                float ganancia = nodo.getFloat("ganancias average");
                int indice = buscaIndiceGanancias(Float.valueOf(ganancia).intValue());
                nodo_rating = null;
                // canGetFloat guards the rating lookup: a tuple without a float rating average
                // column gets no parent and is skipped.
                if(nodo.canGetFloat("rating average"))
                    nodo_rating = buscaNodo(tree,"ratings",NOMBRES_QUERYS[Float.valueOf(nodo.getFloat("rating average")).intValue()],"earnings",ARREGLO_GANANCIAS[indice]);
                if(nodo_rating != null){
                    // The new leaf copies all five values from the source tuple, so tipo_nodo
                    // keeps the person's role label.
                    nodito = tree.addChild(nodo_rating);
                    nodito.setString("tipo_nodo",nodo.getString("tipo_nodo"));
                    nodito.setString("valor_nodo",nodo.getString("valor_nodo"));
                    nodito.setString("sex",nodo.getString("sex"));
                    nodito.setFloat("rating average",nodo.getFloat("rating average"));
                    nodito.setFloat("ganancias average", nodo.getFloat("ganancias average"));
                }
            }
            else if(tipo2.equalsIgnoreCase("sex")){
                nodo_rating = null;
                // Same guard as the earnings branch; the sex child is matched on the tuple's sex
                // text.
                if(nodo.canGetFloat("rating average"))
                    nodo_rating = buscaNodo(tree,"ratings",NOMBRES_QUERYS[Float.valueOf(nodo.getFloat("rating average")).intValue()],"sex",nodo.getString("sex"));
                if(nodo_rating != null){
                    nodito = tree.addChild(nodo_rating);
                    nodito.setString("tipo_nodo",nodo.getString("tipo_nodo"));
                    nodito.setString("valor_nodo",nodo.getString("valor_nodo"));
                    nodito.setString("sex",nodo.getString("sex"));
                    nodito.setFloat("rating average",nodo.getFloat("rating average"));
                    nodito.setFloat("ganancias average", nodo.getFloat("ganancias average"));
                }
            }
            else if(tipo2.equalsIgnoreCase("roles")){
                nodo_rating = null;
                if(nodo.canGetFloat("rating average"))
                    nodo_rating = buscaNodo(tree,"ratings",NOMBRES_QUERYS[Float.valueOf(nodo.getFloat("rating average")).intValue()],"roles",nodo.getString("tipo_nodo"));
                if(nodo_rating != null){
                    nodito = tree.addChild(nodo_rating);
                    nodito.setString("tipo_nodo",nodo.getString("tipo_nodo"));
                    nodito.setString("valor_nodo",nodo.getString("valor_nodo"));
                    nodito.setString("sex",nodo.getString("sex"));
                    nodito.setFloat("rating average",nodo.getFloat("rating average"));
                    nodito.setFloat("ganancias average", nodo.getFloat("ganancias average"));
                }
            }
        }
        // Pruning keeps only rating bands and second-level buckets that received leaves.
        return podaArbol(tree);
    }
    
    /**
     * Metodo que reagrupa el nivel en la funcion de Ganancia de acuerdo a los criterios pasados como parametros
     * @param tree Tree para seleccionar los nodos
     * @param valores Objetos del Tree
     * @param tipo1 String que indica el primer nivel del arbol
     * @param tipo2 String que indica el segundo nivel del arbol
     * @return <tt>Tree</tt> Tree con el nuevo reagrupamiento
     */    
    public static Tree agrupaXGanancias(Tree tree,Vector valores,String tipo1,String tipo2){
        // Same regrouping as agrupaXRatings with earnings ranges at the first level, so tipo1 must
        // be earnings. Elements are cast to Node here, and the rating is read without a
        // canGetFloat check. The caller's tree is replaced by a new skeleton, as in
        // agrupaXRatings.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_ganancia = null;
        
        tree = creaTree2niveles(tipo1,tipo2);   
        for(int i=0; i < valores.size(); ++i){
            Node nodo = (Node)valores.get(i);
            float ganancia = nodo.getFloat("ganancias average");
            // The range index is computed once per node, since every branch needs it for the first
            // level.
            int indice = buscaIndiceGanancias(Float.valueOf(ganancia).intValue());
            if(tipo2.equalsIgnoreCase("ratings")){
                float rating = nodo.getFloat("rating average");
                nodo_ganancia = null;
                // Example with an interval of 10: a leaf with earnings 25 and rating 6.4 goes
                // under earnings range 3, rating band 6.
                nodo_ganancia = buscaNodo(tree,"earnings",ARREGLO_GANANCIAS[indice],"ratings",NOMBRES_QUERYS[Float.valueOf(rating).intValue()]);
                if(nodo_ganancia != null){
                    nodito = tree.addChild(nodo_ganancia);
                    nodito.setString("tipo_nodo",nodo.getString("tipo_nodo"));
                    nodito.setString("valor_nodo",nodo.getString("valor_nodo"));
                    nodito.setString("sex",nodo.getString("sex"));
                    nodito.setFloat("rating average",nodo.getFloat("rating average"));
                    nodito.setFloat("ganancias average", nodo.getFloat("ganancias average"));
                }
            }
            else if(tipo2.equalsIgnoreCase("sex")){
                nodo_ganancia = null;
                // The sex child under the range node is matched on the node's sex text.
                nodo_ganancia = buscaNodo(tree,"earnings",ARREGLO_GANANCIAS[indice],"sex",nodo.getString("sex"));
                if(nodo_ganancia != null){
                    nodito = tree.addChild(nodo_ganancia);
                    nodito.setString("tipo_nodo",nodo.getString("tipo_nodo"));
                    nodito.setString("valor_nodo",nodo.getString("valor_nodo"));
                    nodito.setString("sex",nodo.getString("sex"));
                    nodito.setFloat("rating average",nodo.getFloat("rating average"));
                    nodito.setFloat("ganancias average", nodo.getFloat("ganancias average"));
                }
            }
            else if(tipo2.equalsIgnoreCase("roles")){
                nodo_ganancia = null;
                // The role child under the range node is matched on the node's tipo_nodo.
                nodo_ganancia = buscaNodo(tree,"earnings",ARREGLO_GANANCIAS[indice],"roles",nodo.getString("tipo_nodo"));
                if(nodo_ganancia != null){
                    nodito = tree.addChild(nodo_ganancia);
                    nodito.setString("tipo_nodo",nodo.getString("tipo_nodo"));
                    nodito.setString("valor_nodo",nodo.getString("valor_nodo"));
                    nodito.setString("sex",nodo.getString("sex"));
                    nodito.setFloat("rating average",nodo.getFloat("rating average"));
                    nodito.setFloat("ganancias average", nodo.getFloat("ganancias average"));
                }
            }
        }
        // Pruning keeps only earnings ranges that received leaves.
        return podaArbol(tree); 
    }
    
    /**
     * Metodo que reagrupa el nivel en la funcion del SEXO de acuerdo a los criterios pasados como parametros
     * @param tree Tree para seleccionar los nodos
     * @param valores Objetos del Tree
     * @param tipo1 String que indica el primer nivel del arbol
     * @param tipo2 String que indica el segundo nivel del arbol
     * @return <tt>Tree</tt> Tree con el nuevo reagrupamiento
     */
    public static Tree agrupaXSexo(Tree tree,Vector valores,String tipo1,String tipo2){
        // Regroups leaves under sex first; the first-level label is each leaf's sex column, so
        // tipo1 must be sex and the values must be the Person.Sex names. The caller's tree is
        // replaced by a new skeleton.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_sexo = null;
        
        tree = creaTree2niveles(tipo1,tipo2);    
        for(int i=0; i < valores.size(); ++i){
            Node nodo = (Node)valores.get(i);
            // Read once and used as the first-level label in all three branches.
            String sexo = nodo.getString("sex");
            if(tipo2.equalsIgnoreCase("ratings")){
                float rating = nodo.getFloat("rating average");
                nodo_sexo = null;
                // The band is the truncated rating, so 3.9 falls under band 3 of the leaf's sex
                // node.
                nodo_sexo = buscaNodo(tree,"sex",sexo,"ratings",NOMBRES_QUERYS[Float.valueOf(rating).intValue()]);
                if(nodo_sexo != null){
                    nodito = tree.addChild(nodo_sexo);
                    nodito.setString("tipo_nodo",nodo.getString("tipo_nodo"));
                    nodito.setString("valor_nodo",nodo.getString("valor_nodo"));
                    nodito.setString("sex",nodo.getString("sex"));
                    nodito.setFloat("rating average",nodo.getFloat("rating average"));
                    nodito.setFloat("ganancias average", nodo.getFloat("ganancias average"));
                }
            }
            else if(tipo2.equalsIgnoreCase("earnings")){
                float ganancia = nodo.getFloat("ganancias average");
                // Example with an interval of 10: earnings of 40 stop at range 4, provided
                // ARREGLO_GANANCIAS has more than four entries.
                int indice = buscaIndiceGanancias(Float.valueOf(ganancia).intValue());
                nodo_sexo = null;
                nodo_sexo = buscaNodo(tree,"sex",sexo,"earnings",ARREGLO_GANANCIAS[indice]);
                if(nodo_sexo != null){
                    nodito = tree.addChild(nodo_sexo);
                    nodito.setString("tipo_nodo",nodo.getString("tipo_nodo"));
                    nodito.setString("valor_nodo",nodo.getString("valor_nodo"));
                    nodito.setString("sex",nodo.getString("sex"));
                    nodito.setFloat("rating average",nodo.getFloat("rating average"));
                    nodito.setFloat("ganancias average", nodo.getFloat("ganancias average"));
                }
            }
            else if(tipo2.equalsIgnoreCase("roles")){
                nodo_sexo = null;
                // The role child is matched on the leaf's tipo_nodo, such as actor.
                nodo_sexo = buscaNodo(tree,"sex",sexo,"roles",nodo.getString("tipo_nodo"));
                if(nodo_sexo != null){
                    nodito = tree.addChild(nodo_sexo);
                    nodito.setString("tipo_nodo",nodo.getString("tipo_nodo"));
                    nodito.setString("valor_nodo",nodo.getString("valor_nodo"));
                    nodito.setString("sex",nodo.getString("sex"));
                    nodito.setFloat("rating average",nodo.getFloat("rating average"));
                    nodito.setFloat("ganancias average", nodo.getFloat("ganancias average"));
                }
            }
        }
        // Pruning removes sex nodes that received nothing, such as unknown when no leaf carries
        // that sex.
        return podaArbol(tree);
    }
    
    /**
     * Metodo que reagrupa el nivel en la funcion de los ROLES de acuerdo a los criterios pasados como parametros
     * @param tree Tree para seleccionar los nodos
     * @param valores Objetos del Tree
     * @param tipo1 String que indica el primer nivel del arbol
     * @param tipo2 String que indica el segundo nivel del arbol
     * @return <tt>Tree</tt> Tree con el nuevo reagrupamiento
     */    
    public static Tree agrupaXRoles(Tree tree,Vector valores,String tipo1,String tipo2){
        // Regroups under roles first, taking the role from each leaf's tipo_nodo; a leaf whose
        // tipo_nodo is not one of the eight role labels finds no parent and is dropped. The
        // caller's tree is replaced by a new skeleton.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_rol = null;
        
        tree = creaTree2niveles(tipo1,tipo2);  
        for(int i=0; i < valores.size(); ++i){
            Node nodo = (Node)valores.get(i);
            String tipo = nodo.getString("tipo_nodo");
            if(tipo2.equalsIgnoreCase("ratings")){
                float rating = nodo.getFloat("rating average");
                nodo_rol = null;
                // The rating band child is looked up under the role node named by the leaf's
                // tipo_nodo.
                nodo_rol = buscaNodo(tree,"roles",tipo,"ratings",NOMBRES_QUERYS[Float.valueOf(rating).intValue()]);
                if(nodo_rol != null){
                    nodito = tree.addChild(nodo_rol);
                    nodito.setString("tipo_nodo",nodo.getString("tipo_nodo"));
                    nodito.setString("valor_nodo",nodo.getString("valor_nodo"));
                    nodito.setString("sex",nodo.getString("sex"));
                    nodito.setFloat("rating average",nodo.getFloat("rating average"));
                    nodito.setFloat("ganancias average", nodo.getFloat("ganancias average"));
                }
            }
            else if(tipo2.equalsIgnoreCase("earnings")){
                float ganancia = nodo.getFloat("ganancias average");
                int indice = buscaIndiceGanancias(Float.valueOf(ganancia).intValue());
                nodo_rol = null;
                // The earnings range child is looked up under the leaf's role node.
                nodo_rol = buscaNodo(tree,"roles",tipo,"earnings",ARREGLO_GANANCIAS[indice]);
                if(nodo_rol != null){
                    nodito = tree.addChild(nodo_rol);
                    nodito.setString("tipo_nodo",nodo.getString("tipo_nodo"));
                    nodito.setString("valor_nodo",nodo.getString("valor_nodo"));
                    nodito.setString("sex",nodo.getString("sex"));
                    nodito.setFloat("rating average",nodo.getFloat("rating average"));
                    nodito.setFloat("ganancias average", nodo.getFloat("ganancias average"));
                }
            }
            else if(tipo2.equalsIgnoreCase("sex")){
                nodo_rol = null;
                // The sex child is looked up under the leaf's role node, matched on the leaf's sex
                // text.
                nodo_rol = buscaNodo(tree,"roles",tipo,"sex",nodo.getString("sex"));
                if(nodo_rol != null){
                    nodito = tree.addChild(nodo_rol);
                    nodito.setString("tipo_nodo",nodo.getString("tipo_nodo"));
                    nodito.setString("valor_nodo",nodo.getString("valor_nodo"));
                    nodito.setString("sex",nodo.getString("sex"));
                    nodito.setFloat("rating average",nodo.getFloat("rating average"));
                    nodito.setFloat("ganancias average", nodo.getFloat("ganancias average"));
                }
            }
        }
        // Pruning keeps only the roles that ended up with leaves.
        return podaArbol(tree);        
    }

    /**
     * Metodo que filtra a nivel de segundo nivel
     * @param vector Contiene los objetos del segundo nivel del Tree
     * @param campo Atributo en forma miniscula para el tio de nodo a filtrar
     * @param valor Nombre del atributo con el que se quiere comparar
     * @return <tt>Vector</tt> Vector que contiene los objetos que cumplieron con las condiciones definidas
     */
    public static Vector filtraXCampoString(Vector vector,String campo, String valor){
        // Keeps nodes whose string column campo equals valor ignoring case, and at most one node
        // per valor_nodo, the first met in vector order. The order of Hashtable.values(), not the
        // input order, decides the returned order. Hashtable rejects null keys, so every matching
        // node needs a non-null valor_nodo. Example: two leaves for the same person, under actor
        // and director, filtered by sex give one node.
        Hashtable tabla = new Hashtable();
        for(int i = 0; i < vector.size(); i++){
            Node nodo = (Node)vector.get(i);
            // canGetString is tested first, so nodes lacking a string column named campo are
            // skipped rather than read.
            if(nodo.canGetString(campo) && nodo.getString(campo).equalsIgnoreCase(valor) && !tabla.containsKey(nodo.getString("valor_nodo"))){
                tabla.put(nodo.getString("valor_nodo"),nodo);
            }
        }
        // A new Vector is built from the table's values; an empty input or no matches gives an
        // empty Vector.
        return new Vector(tabla.values());
    }
    
    /**
     * Metodo que filtra a nivel de segundo nivel
     * @param vector Contiene los objetos del segundo nivel del Tree
     * @param campo Atributo en forma miniscula para el tio de nodo a filtrar
     * @param valor Nombre del atributo con el que se quiere comparar
     * @return <tt>Vector</tt> Vector que contiene los objetos que cumplieron con las condiciones definidas
     */
    public static Vector filtraXCampoFloat(Vector vector,String campo, float valor){
        // Keeps nodes whose float column campo falls in the same bucket as valor: the same
        // earnings range for ganancias average, the same integer part for rating average. Any
        // other campo returns an empty Vector. Unlike filtraXCampoString, several nodes of the
        // same person are kept and the input order is preserved.
        Vector vectorNuevo = new Vector();
        int indice = 0;
        if(campo.equalsIgnoreCase("ganancias average")){
            // The target range is computed once before the loop; with an interval of 10, valor 12
            // gives range 2, which also matches nodes with 11 or 20 but not 21.
            indice = buscaIndiceGanancias(Float.valueOf(valor).intValue());
        }
        for(int i = 0; i < vector.size(); i++){
            Node nodo = (Node)vector.get(i);
            if(nodo.canGetFloat(campo)){
                if(campo.equalsIgnoreCase("ganancias average")){
                    if(indice == buscaIndiceGanancias(Float.valueOf(nodo.getFloat(campo)).intValue())){
                        vectorNuevo.add(nodo);
                    }
                }
                else if(campo.equalsIgnoreCase("rating average")){
                    // Ratings compare truncated values, so valor 7.2 matches 7.0 and 7.9 but not
                    // 8.0.
                    if(Float.valueOf(valor).intValue() == Float.valueOf(nodo.getFloat(campo)).intValue()){
                        vectorNuevo.add(nodo);
                    }
                }    
            }
        }
        return vectorNuevo;
    }
    
    /**
     * Metodo que se encarga de construir el arbol de acuerdo al vector obtenido de la consulta a Control Personas
     * @param tree Tree para el TreeMap 
     * @param resultados Vector obtenido de la consulta
     * @return <tt>Tree</tt> Tree cuyos nodos papas son los ganancias
     */
    public static Tree creaTreemapGananciasVector(Tree tree,ArrayList resultados){
        // Single-level build: appends one earnings layer under the given tree's root and puts each
        // person directly under their range node, once for each of actor, director and
        // cinematografo they have. The other five roles are not checked, so a person with only
        // those roles gets no leaf. People sit at the second level, which podaArbol would not
        // keep, so the tree is returned without it.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_ganancia = null;
       // The layer is added to whatever root was passed in; buscaNodo returns the first earnings
       // child with a given label, so if the root already held earnings nodes, people go under
       // those earlier ones.
       tree = creaTreeGanancias(tree,raiz);
        for(int i=0; resultados != null && i < resultados.size(); i++){
            Person persona = (Person)resultados.get(i);
            // The range index and the ganancia written to the leaf come from the same
            // involvements, so a leaf's stored earnings always map back to its parent's range.
            int indice = buscaIndiceGanancias(Float.valueOf(calculaGananciasAverage(persona.involvements)).intValue());
            float rating = calculaRatingAverage(persona.involvements);
            float ganancia = calculaGananciasAverage(persona.involvements);
            // Null for both second-level arguments makes buscaNodo return the range node itself.
            nodo_ganancia = buscaNodo(tree,"earnings",ARREGLO_GANANCIAS[indice],null,null);
            // Independent ifs: someone who both acted and directed gets two leaves under the same
            // range node.
            if(esActor(persona.involvements)){
                nodito = tree.addChild(nodo_ganancia);
                nodito.setString("tipo_nodo","actor");
                nodito.setString("valor_nodo",persona.name);
                nodito.setString("sex",persona.sex.name());
                nodito.setFloat("rating average", rating);
                nodito.setFloat("ganancias average", ganancia);
                
            }
            if(esDirector(persona.involvements)){
                nodito = tree.addChild(nodo_ganancia);
                nodito.setString("tipo_nodo","director");
                nodito.setString("valor_nodo",persona.name);
                nodito.setString("sex",persona.sex.name());
                nodito.setFloat("rating average",rating);
                nodito.setFloat("ganancias average", ganancia);
            }
            if(esCinematografo(persona.involvements)){
                nodito = tree.addChild(nodo_ganancia);
                nodito.setString("tipo_nodo","cinematografo");
                nodito.setString("valor_nodo",persona.name);
                nodito.setString("sex",persona.sex.name());
                nodito.setFloat("rating average",rating);
                nodito.setFloat("ganancias average", ganancia);
            }
        }
        return tree;
    }
            
    /**
     * Metodo que se encarga de construir el arbol de acuerdo al vector obtenido de la consulta a Control Personas
     * @param tree Tree para el TreeMap 
     * @param resultados Vector obtenido de la consulta
     * @return <tt>Tree</tt> Tree cuyos nodos papas son los sexos
     */
    public static Tree creaTreemapSexoVector(Tree tree,ArrayList resultados){
        // Single-level build by sex: the male and female nodes are looked up once before the loop,
        // and each person is added under the one matching persona.sex. People whose sex is unknown
        // get no leaf, so the unknown node stays empty.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_male = null;
        Node nodo_female = null;
        
        tree = creaTreeSexo(tree,raiz);
        // The lookup finds the first sex child labelled male under the root, which is the one just
        // created when the root had no sex layer before.
        nodo_male = buscaNodo(tree,"sex",Person.Sex.male.name(),null,null);
        nodo_female = buscaNodo(tree,"sex",Person.Sex.female.name(),null,null);
        for(int i=0; resultados != null && i < resultados.size(); i++){
            Person persona = (Person)resultados.get(i);
            float rating = calculaRatingAverage(persona.involvements);
            float ganancia = calculaGananciasAverage(persona.involvements);
            // Sex is compared by enum name ignoring case; persona.sex must not be null.
            if(persona.sex.name().equalsIgnoreCase(Person.Sex.male.name())){
                if(esActor(persona.involvements)){
                    nodito = tree.addChild(nodo_male);
                    nodito.setString("tipo_nodo","actor");
                    nodito.setString("valor_nodo",persona.name);
                    nodito.setString("sex",persona.sex.name());
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancia);
                }
                if(esDirector(persona.involvements)){
                    nodito = tree.addChild(nodo_male);
                    nodito.setString("tipo_nodo","director");
                    nodito.setString("valor_nodo",persona.name);
                    nodito.setString("sex",persona.sex.name());
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancia);
                }
                if(esCinematografo(persona.involvements)){
                    nodito = tree.addChild(nodo_male);
                    nodito.setString("tipo_nodo","cinematografo");
                    nodito.setString("valor_nodo",persona.name);
                    nodito.setString("sex",persona.sex.name());
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancia);
                }
            }else if(persona.sex.name().equalsIgnoreCase(Person.Sex.female.name())){
                if(esActor(persona.involvements)){
                    nodito = tree.addChild(nodo_female);
                    nodito.setString("tipo_nodo","actor");
                    nodito.setString("valor_nodo",persona.name);
                    nodito.setString("sex",persona.sex.name());
                    nodito.setFloat("rating average",calculaRatingAverage(persona.involvements));
                    nodito.setFloat("ganancias average",calculaGananciasAverage(persona.involvements));
                }
                if(esDirector(persona.involvements)){
                    nodito = tree.addChild(nodo_female);
                    nodito.setString("tipo_nodo","director");
                    nodito.setString("valor_nodo",persona.name);
                    nodito.setString("sex",persona.sex.name());
                    nodito.setFloat("rating average",calculaRatingAverage(persona.involvements));
                    nodito.setFloat("ganancias average",calculaGananciasAverage(persona.involvements));
                }
                if(esCinematografo(persona.involvements)){
                    nodito = tree.addChild(nodo_female);
                    nodito.setString("tipo_nodo","cinematografo");
                    nodito.setString("valor_nodo",persona.name);
                    nodito.setString("sex",persona.sex.name());
                    nodito.setFloat("rating average",calculaRatingAverage(persona.involvements));
                    nodito.setFloat("ganancias average",calculaGananciasAverage(persona.involvements));
                }
            }
        }
        return tree;
    }
    
    
    /**
     * Metodo que se encarga de construir el arbol de acuerdo al vector obtenido de la consulta a Control Personas
     * @param tree Tree para el TreeMap 
     * @param resultados Vector obtenido de la consulta
     * @return <tt>Tree</tt> Tree cuyos nodos papas son los roles
     */
    public static Tree creaTreemapRolVector(Tree tree,ArrayList resultados){
        // Single-level build by role: all eight role nodes are created, but only actor, director
        // and cinematografo receive people; the other five remain empty children of the root.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_actor = null;
        Node nodo_director = null;
        Node nodo_cinematografo = null;
        
        tree = creaTreeRoles(tree,raiz);
        // Parents are found once before the loop by their role label, with no second level.
        nodo_actor = buscaNodo(tree,"roles","actor",null,null);
        nodo_director = buscaNodo(tree,"roles","director",null,null);
        nodo_cinematografo = buscaNodo(tree,"roles","cinematografo",null,null);
        for(int i=0; resultados != null && i < resultados.size(); i++){
            Person persona = (Person)resultados.get(i);
            float rating = calculaRatingAverage(persona.involvements);
            float ganancia = calculaGananciasAverage(persona.involvements);
            // A person with several of these roles gets a leaf under each matching role node.
            if(esActor(persona.involvements)){
                nodito = tree.addChild(nodo_actor);
                nodito.setString("tipo_nodo","actor");
                nodito.setString("valor_nodo",persona.name);
                nodito.setString("sex",persona.sex.name());
                nodito.setFloat("rating average",rating);
                nodito.setFloat("ganancias average",ganancia);
            }
            if(esDirector(persona.involvements)){
                nodito = tree.addChild(nodo_director);
                nodito.setString("tipo_nodo","director");
                nodito.setString("valor_nodo",persona.name);
                nodito.setString("sex",persona.sex.name());
                nodito.setFloat("rating average",rating);
                nodito.setFloat("ganancias average",ganancia);
            }
            if(esCinematografo(persona.involvements)){
                nodito = tree.addChild(nodo_cinematografo);
                nodito.setString("tipo_nodo","cinematografo");
                nodito.setString("valor_nodo",persona.name);
                nodito.setString("sex",persona.sex.name());
                nodito.setFloat("rating average",rating);
                nodito.setFloat("ganancias average",ganancia);
            }
        }
        return tree;
    }
    
    /**
     * Metodo que se encarga de construir el arbol de acuerdo al vector obtenido de la consulta a Control Personas
     * @param tree Tree para el TreeMap 
     * @param resultados Vector obtenido de la consulta
     * @return <tt>Tree</tt> Tree cuyos nodos papas son los ratings
     */
    public static Tree creaTreemapRatingsVector(Tree tree,ArrayList resultados){
        // Single-level build by rating band: each person goes under NOMBRES_QUERYS[k], k being the
        // integer part of their average rating, once per role among actor, director and
        // cinematografo.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_rating = null;
        tree = creaTreeRatings(tree,raiz);
        
        for(int i=0; resultados != null && i < resultados.size(); i++){
            Person persona = (Person)resultados.get(i);
            // Example: an average of 6.75 gives index 6; an index past the end of NOMBRES_QUERYS
            // throws ArrayIndexOutOfBoundsException, which this method does not catch.
            int indice = Float.valueOf(calculaRatingAverage(persona.involvements)).intValue();
            nodo_rating = buscaNodo(tree,"ratings",NOMBRES_QUERYS[indice],null,null);
            float rating = calculaRatingAverage(persona.involvements);
            float ganancia = calculaGananciasAverage(persona.involvements);
            // The three role checks are independent, so one person may add up to three leaves to
            // the same band.
            if(esActor(persona.involvements)){
                nodito = tree.addChild(nodo_rating);
                nodito.setString("tipo_nodo","actor");
                nodito.setString("valor_nodo",persona.name);
                nodito.setString("sex",persona.sex.name());
                nodito.setFloat("rating average",rating);
                nodito.setFloat("ganancias average",ganancia);
            }
            if(esDirector(persona.involvements)){
                nodito = tree.addChild(nodo_rating);
                nodito.setString("tipo_nodo","director");
                nodito.setString("valor_nodo",persona.name);
                nodito.setString("sex",persona.sex.name());
                nodito.setFloat("rating average",rating);
                nodito.setFloat("ganancias average",ganancia);
            }
            if(esCinematografo(persona.involvements)){
                nodito = tree.addChild(nodo_rating);
                nodito.setString("tipo_nodo","cinematografo");
                nodito.setString("valor_nodo",persona.name);
                nodito.setString("sex",persona.sex.name());
                nodito.setFloat("rating average",rating);
                nodito.setFloat("ganancias average",ganancia);
            }
        }
        return tree;
    }
    
    /**
     * Metodo que se encarga de construir el arbol base apartir de la consulta a Lucene
     * 
     * @param tree Tree para el TreeMap
     * @return <tt>Tree</tt> Segun el nivel
     */
    public static Tree creaTreemapGanancias(Tree tree){
        // Single-level build from the Lucene index: runs every earnings query against
        // indices/indices2 and puts each hit under the range node chosen from its stored
        // promedio_earnings, once per role among actor, director and cinematografo found in
        // peliculas. A person returned by more than one query is added once per query.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_ganancia = null;
        float rating, ganancias;
        tree = creaTreeGanancias(tree,raiz);
        for(int i=0; i<Constantes.ARREGLO_QUERYS_EARNINGS_PERSONAS.length; i++){
            String query = ARREGLO_QUERYS_EARNINGS_PERSONAS[i];
            Iterator personas = Consulta.realizaConsulta(query,"indices/indices2");
            // A null result from the search skips the whole query, since the loop condition fails
            // at once.
            while( personas != null && personas.hasNext() ){
                try{
                    Hit hit = (Hit)personas.next();
                    Document documento = hit.getDocument();
                    String nombre_persona = documento.get("nombre");
                    String movies = documento.get("peliculas");
                    rating = 0f;
                    ganancias = 0f;
                    try{
                        // Unparseable averages are reported on standard output and replaced by 0.
                        rating = Float.valueOf(documento.get("promedio_rating"));
                    }
                    catch(NumberFormatException nfe){
                        System.out.println("exception al hacer el casting del rating");
                        rating = 0f;
                    }
                    try{
                        ganancias = Float.valueOf(documento.get("promedio_earnings"));
                    }
                    catch(NumberFormatException nfe){
                        System.out.println("exception al hacer el casting de las ganancias");
                        ganancias = 0f;
                    }
                    // The range comes from the hit's own average, not from which query returned
                    // it.
                    int indice = buscaIndiceGanancias(Float.valueOf(ganancias).intValue());
                    nodo_ganancia = buscaNodo(tree,"earnings",ARREGLO_GANANCIAS[indice],null,null);
                    // Prefix tests on peliculas decide which role leaves to add; the leaf's sex is
                    // read from the document's sexo field each time.
                    if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                        nodito = tree.addChild(nodo_ganancia);
                        nodito.setString("tipo_nodo","actor");
                        nodito.setString("valor_nodo",nombre_persona);
                        nodito.setString("sex", documento.get("sexo"));
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancias);
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1 || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                        nodito = tree.addChild(nodo_ganancia);
                        nodito.setString("tipo_nodo","director");
                        nodito.setString("valor_nodo",nombre_persona);
                        nodito.setString("sex", documento.get("sexo"));
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancias);
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1 || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                        nodito = tree.addChild(nodo_ganancia);
                        nodito.setString("tipo_nodo","cinematografo");
                        nodito.setString("valor_nodo",nombre_persona);
                        nodito.setString("sex", documento.get("sexo"));
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancias);    
                    }
                }
                catch(Exception e){
                    // Any other failure on a hit, including a missing field being dereferenced, is
                    // printed and the loop continues with the next hit.
                    e.printStackTrace();
                }
            }
        }
        return tree;
    }
    
   /**
    * Metodo que se encarga de construir el arbol base apartir de la consulta a Lucene
    * 
    * @param tree Tree para el TreeMap
    * @return <tt>Tree</tt> Agrupado segun los rating
    */
    public static Tree creaTreemapRatings(Tree tree){
        // Single-level build from the Lucene index by rating band: runs each rating query and
        // places every hit by the integer part of its stored promedio_rating, once per role among
        // actor, director and cinematografo. As with earnings, a person found by several queries
        // is added once per query.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_rating = null;
        float rating, ganancias;
        tree = creaTreeRatings(tree, raiz);
        for(int i=0; i<Constantes.QUERYS_RATINGS_PERSONAS.length; i++){
            String query = QUERYS_RATINGS_PERSONAS[i];
            Iterator personas = Consulta.realizaConsulta(query,"indices/indices2");
            while( personas != null && personas.hasNext() ){
                try{
                    Hit hit = (Hit)personas.next();
                    Document documento = hit.getDocument();
                    String nombre_persona = documento.get("nombre");
                    String movies = documento.get("peliculas");
                    rating=0f;
                    ganancias=0f;
                    try{
                        rating = Float.valueOf(documento.get("promedio_rating"));
                    }
                    catch(NumberFormatException nfe){
                        System.out.println("exception al hacer el casting del rating");
                        rating = 0f;
                    }
                    try{
                        ganancias = Float.valueOf(documento.get("promedio_earnings"));
                    }
                    catch(NumberFormatException nfe){
                        System.out.println("exception al hacer el casting de las ganancias");
                        ganancias = 0f;
                    }
                    // The band index is the truncated rating, so 8.3 gives 8; a rating past the
                    // last band throws and the catch skips that hit.
                    int indice = Float.valueOf(rating).intValue();
                    nodo_rating = buscaNodo(tree,"ratings",NOMBRES_QUERYS[indice],null,null);
                    // The leaves for one hit share the same parent band and values, differing only
                    // in tipo_nodo.
                    if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                        nodito = tree.addChild(nodo_rating);
                        nodito.setString("tipo_nodo","actor");
                        nodito.setString("valor_nodo",nombre_persona);
                        nodito.setString("sex", documento.get("sexo"));
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancias);
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1 || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                        nodito = tree.addChild(nodo_rating);
                        nodito.setString("tipo_nodo","director");
                        nodito.setString("valor_nodo",nombre_persona);
                        nodito.setString("sex", documento.get("sexo"));
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancias);
                    }
                    if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1 || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                        nodito = tree.addChild(nodo_rating);
                        nodito.setString("tipo_nodo","cinematografo");
                        nodito.setString("valor_nodo",nombre_persona);
                        nodito.setString("sex", documento.get("sexo"));
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancias);
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        return tree;
    }
    
    /**
     * Metodo que se encarga de construir el arbol base apartir de la consulta a Lucene
     * 
     * @param tree Tree para el TreeMap
     * @return <tt>Tree</tt> Agrupado segun el sexo
     */
    public static Tree creaTreemapSexo(Tree tree){
        // Single-level build by sex from two queries, one for male and one for female; nothing is
        // queried for unknown, so that node stays empty. Each hit is attached to the node of the
        // query that found it, without checking its own sexo field.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_male = null;
        Node nodo_female = null;
        float rating, ganancias;
        tree = creaTreeSexo(tree,raiz);
        nodo_male = buscaNodo(tree,"sex",Person.Sex.male.name(),null,null);
        nodo_female = buscaNodo(tree,"sex",Person.Sex.female.name(),null,null);
       
        String query = "sexo:\"male\" ";
        Iterator personas = Consulta.realizaConsulta(query,"indices/indices2"); 
        while( personas != null && personas.hasNext() ){
            try{
                Hit hit = (Hit)personas.next();
                Document documento = hit.getDocument();
                String nombre_persona = documento.get("nombre");
                String movies = documento.get("peliculas");
                rating=0f;
                ganancias=0f;
                try{
                    rating = Float.valueOf(documento.get("promedio_rating"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting del rating");
                    rating = 0f;
                }
                try{
                    ganancias = Float.valueOf(documento.get("promedio_earnings"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting de las ganancias");
                    ganancias = 0f;
                }
                // Male hits add leaves in the order actor, director, cinematografo.
                if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                    nodito = tree.addChild(nodo_male);
                    nodito.setString("tipo_nodo","actor");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex", documento.get("sexo"));
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);
                }
                if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1 || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                    nodito = tree.addChild(nodo_male);
                    nodito.setString("tipo_nodo","director");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex", documento.get("sexo"));
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);
                }
                if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1 || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                    nodito = tree.addChild(nodo_male);
                    nodito.setString("tipo_nodo","cinematografo");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex", documento.get("sexo"));
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }            
        // The same search is repeated for female with the query text changed; the iterator
        // variable is reused.
        query = "sexo:\"female\" ";
        personas = Consulta.realizaConsulta(query,"indices/indices2");
        while( personas != null && personas.hasNext() ){
            try{
                Hit hit = (Hit)personas.next();
                Document documento = hit.getDocument();
                String nombre_persona = documento.get("nombre");
                String movies = documento.get("peliculas");
                rating=0f;
                ganancias=0f;
                try{
                    rating = Float.valueOf(documento.get("promedio_rating"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting del rating");
                    rating = 0f;
                }
                try{
                    ganancias = Float.valueOf(documento.get("promedio_earnings"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting de las ganancias");
                    ganancias = 0f;
                }
                // The female loop checks director, cinematografo, then actor; this changes only
                // the order of the children added, not which leaves are made.
                if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1 || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                    nodito = tree.addChild(nodo_female);
                    nodito.setString("tipo_nodo","director");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex", documento.get("sexo"));
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);
                }
                if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1 || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                    nodito = tree.addChild(nodo_female);
                    nodito.setString("tipo_nodo","cinematografo");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex", documento.get("sexo"));
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);
                }
                if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                    nodito = tree.addChild(nodo_female);
                    nodito.setString("tipo_nodo","actor");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex", documento.get("sexo"));
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        return tree;
    }
    
    /**
     * Metodo que se encarga de construir el arbol base apartir de la consulta a Lucene
     * 
     * @param tree Tree para el TreeMap
     * @return <tt>Tree</tt> Agrupado segun los roles
     */
    public static Tree creaTreemapRoles(Tree tree){
        // Single-level build by role from three prefix queries. Each hit is attached to the role
        // node of the query that found it, without inspecting peliculas, so a person found by both
        // the actor and the director query gets one leaf under each.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_actor = null;
        Node nodo_director = null;
        Node nodo_cinematografo = null;
        float rating, ganancias;
        tree = creaTreeRoles(tree,raiz);
        nodo_actor = buscaNodo(tree,"roles","actor",null,null);
        nodo_director = buscaNodo(tree,"roles","director",null,null);
        nodo_cinematografo = buscaNodo(tree,"roles","cinematografo",null,null);

        // Phrase query on peliculas for the actor prefix; every hit becomes an actor leaf.
        String query = "peliculas:\"" + Constantes.PREFIJO_PERSONAS_ACTOR  + "\" ";
        Iterator personas = Consulta.realizaConsulta(query,"indices/indices2"); 
        while( personas != null && personas.hasNext() ){
            try{
                Hit hit = (Hit)personas.next();
                Document documento = hit.getDocument();
                String nombre_persona = documento.get("nombre");
                rating=0f;
                ganancias=0f;
                try{
                    rating = Float.valueOf(documento.get("promedio_rating"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting del rating");
                    rating = 0f;
                }
                try{
                    ganancias = Float.valueOf(documento.get("promedio_earnings"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting de las ganancias");
                    ganancias = 0f;
                }
                // No role test here: being returned by the actor query is enough to make an actor
                // leaf.
                nodito = tree.addChild(nodo_actor);
                nodito.setString("tipo_nodo","actor");
                nodito.setString("valor_nodo",nombre_persona);
                nodito.setString("sex", documento.get("sexo"));
                nodito.setFloat("rating average",rating);
                nodito.setFloat("ganancias average",ganancias);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        // Second query, for directors, into the director node.
        query = "peliculas:\"" + Constantes.PREFIJO_PERSONAS_DIRECTOR + "\" ";

        personas = Consulta.realizaConsulta(query,"indices/indices2"); 
        while( personas != null && personas.hasNext() ){
            try{
                Hit hit = (Hit)personas.next();
                Document documento = hit.getDocument();
                String nombre_persona = documento.get("nombre");
                rating=0f;
                ganancias=0f;
                try{
                    rating = Float.valueOf(documento.get("promedio_rating"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting del rating");
                    rating = 0f;
                }
                try{
                    ganancias = Float.valueOf(documento.get("promedio_earnings"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting de las ganancias");
                    ganancias = 0f;
                }
                nodito = tree.addChild(nodo_director);
                nodito.setString("tipo_nodo","director");
                nodito.setString("valor_nodo",nombre_persona);
                nodito.setString("sex", documento.get("sexo"));
                nodito.setFloat("rating average",rating);
                nodito.setFloat("ganancias average",ganancias);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        // Third query, for cinematografo; the remaining five role nodes receive nothing.
        query = "peliculas:\"" + Constantes.PREFIJO_PERSONAS_CINEMATOGRAFO + "\" ";
        personas = Consulta.realizaConsulta(query,"indices/indices2");
        while( personas != null && personas.hasNext() ){
            try{
                Hit hit = (Hit)personas.next();
                Document documento = hit.getDocument();
                String nombre_persona = documento.get("nombre");
                rating=0f;
                ganancias=0f;
                try{
                    rating = Float.valueOf(documento.get("promedio_rating"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting del rating");
                    rating = 0f;
                }
                try{
                    ganancias = Float.valueOf(documento.get("promedio_earnings"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting de las ganancias");
                    ganancias = 0f;
                }
                nodito = tree.addChild(nodo_cinematografo);
                nodito.setString("tipo_nodo","cinematografo");
                nodito.setString("valor_nodo",nombre_persona);
                nodito.setString("sex", documento.get("sexo"));
                nodito.setFloat("rating average",rating);
                nodito.setFloat("ganancias average",ganancias);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
      // The tree is returned without pruning, as leaves sit directly under the role nodes.
      return tree;
    }    
    
    /**
     * Metodo que actualizar el TreeMap cuando cambia el estado de un combobox
     * 
     * @param tree Tree con los datos previos del TreeMap
     * @param results Contiene los resultados de la consulta
     * @return <tt>Tree</tt> Con los nodos actualizados segun los resultados
     */
    public static Tree updateTreemapGanancias(Tree tree, Vector results){
        // Rebuilds the earnings layer from a Vector of Lucene hits, with the same placement as
        // creaTreemapGanancias but without running queries. The layer is appended under the passed
        // tree's root; anything already hanging from that root is not removed here.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_ganancia = null;
        tree = creaTreeGanancias(tree,raiz);
        for(int i=0; results != null && i < results.size(); ++i){
            try{
                // nodito is cleared for each hit, and every role branch assigns it a new child
                // before writing.
                nodito = null;
                Hit hit = (Hit)results.get(i);
                Document documento = hit.getDocument();
                String nombre_persona = documento.get("nombre");
                String sexo = documento.get("sexo");
                String movies = documento.get("peliculas");
                float rating=0f;
                float ganancias=0f;
                try{
                    rating = Float.valueOf(documento.get("promedio_rating"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting del rating");
                    rating = 0f;
                }
                try{
                    ganancias = Float.valueOf(documento.get("promedio_earnings"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting de las ganancias");
                    ganancias = 0f;
                }
                // The range is derived from the hit's stored average, as in the query-based
                // builders.
                int indice = buscaIndiceGanancias(Float.valueOf(ganancias).intValue());
                // The first range node with this label under the root is the parent for every role
                // leaf of this hit.
                nodo_ganancia = buscaNodo(tree,"earnings",ARREGLO_GANANCIAS[indice],null,null);
                if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                    nodito = tree.addChild(nodo_ganancia);
                    nodito.setString("tipo_nodo","actor");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex", documento.get("sexo"));
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average", ganancias);
                }
                if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1 || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                    nodito = tree.addChild(nodo_ganancia);
                    nodito.setString("tipo_nodo","director");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex", documento.get("sexo"));
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);   
                }
                if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1 || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                    nodito = tree.addChild(nodo_ganancia);
                    nodito.setString("tipo_nodo","cinematografo");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex", documento.get("sexo"));
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);   
                }   
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
      return tree;
    }
    
    /**
     * Metodo que actualizar el TreeMap cuando cambia el estado de un combobox
     * 
     * @param tree TreeMap
     * @param results Resultados de la consulta
     * @return <tt>Tree</tt> Arbol con los nodos actualizados
     */
    public static Tree updateTreemapRatings(Tree tree, Vector results){
        // Rebuilds the rating layer from a Vector of Lucene hits, placing each by the integer part
        // of its stored rating and adding one leaf per role among actor, director and
        // cinematografo.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_rating = null;
        tree = creaTreeRatings(tree,raiz);
        for(int i=0; results != null && i < results.size(); ++i){
            try{
                nodito = null;
                Hit hit = (Hit)results.get(i);
                Document documento = hit.getDocument();
                String nombre_persona = documento.get("nombre");
                String movies = documento.get("peliculas");
                float rating=0f;
                float ganancias=0f;
                try{
                    rating = Float.valueOf(documento.get("promedio_rating"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting del rating");
                    rating = 0f;
                }
                try{
                    ganancias = Float.valueOf(documento.get("promedio_earnings"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting de las ganancias");
                    ganancias = 0f;
                }
                // Truncated rating as band index, so 5.5 gives 5; an index past the last band
                // throws and the catch skips that hit.
                int indice = Float.valueOf(rating).intValue();
                nodo_rating = buscaNodo(tree,"ratings",NOMBRES_QUERYS[indice],null,null);
                if(movies.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || movies.contains(PREFIJO_PERSONAS_ACTOR)){
                    nodito = tree.addChild(nodo_rating);
                    nodito.setString("tipo_nodo","actor");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex", documento.get("sexo"));
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);
                }
                if(movies.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1 || movies.contains(PREFIJO_PERSONAS_DIRECTOR)){
                    nodito = tree.addChild(nodo_rating);
                    nodito.setString("tipo_nodo","director");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex", documento.get("sexo"));
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);
                }
                if(movies.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1 || movies.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                    nodito = tree.addChild(nodo_rating);
                    nodito.setString("tipo_nodo","cinematografo");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex", documento.get("sexo"));
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);   
                }   
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
      return tree;
    }
   
    /**
     * Metodo que actualizar el TreeMap cuando cambia el estado de un combobox
     * 
     * @param tree Tree
     * @param results Resultado de la consulta
     * @return <tt>Tree</tt> Con los sexos actualziados
     */
    public static Tree updateTreemapSexo(Tree tree, Vector results){
        // Rebuilds the sex layer from hits, placing each hit by its own sexo value rather than by
        // the query that found it. Values other than male and female create no leaf.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_male = null;
        Node nodo_female = null;
        tree = creaTreeSexo(tree,raiz);
        nodo_male = buscaNodo(tree,"sex",Person.Sex.male.name(),null,null);
        nodo_female = buscaNodo(tree,"sex",Person.Sex.female.name(),null,null);
       
        for(int i=0; results != null && i < results.size(); ++i){
            try{
                // Clearing nodito per hit matters here: for a sex other than male or female no
                // child is created, and the null check below then skips writing; without the reset
                // the previous hit's leaf would be overwritten.
                nodito = null;
                Hit hit = (Hit)results.get(i);
                Document documento = hit.getDocument();
                String nombre_persona = documento.get("nombre");
                String sexo = documento.get("sexo");
                String peliculas = documento.get("peliculas");
                float rating=0f;
                float ganancias=0f;
                try{
                    rating = Float.valueOf(documento.get("promedio_rating"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting del rating");
                    rating = 0f;
                }
                try{
                    ganancias = Float.valueOf(documento.get("promedio_earnings"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting de las ganancias");
                    ganancias = 0f;
                }
                if(peliculas.indexOf(PREFIJO_PERSONAS_ACTOR) != -1 || peliculas.contains(PREFIJO_PERSONAS_ACTOR)){
                    // The parent is chosen by the stored sexo text ignoring case; the same choice
                    // is repeated for each role found.
                    if(sexo.equalsIgnoreCase(Person.Sex.male.name()))
                        nodito = tree.addChild(nodo_male);
                    else if(sexo.equalsIgnoreCase(Person.Sex.female.name()))
                        nodito = tree.addChild(nodo_female);
                    if(nodito != null){
                        nodito.setString("tipo_nodo","actor");
                        nodito.setString("valor_nodo",nombre_persona);
                        nodito.setString("sex", sexo);
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancias);
                    }
                }
                if(peliculas.indexOf(PREFIJO_PERSONAS_DIRECTOR) != -1 || peliculas.contains(PREFIJO_PERSONAS_DIRECTOR)){
                    if(sexo.equalsIgnoreCase(Person.Sex.male.name()))
                        nodito = tree.addChild(nodo_male);
                    else if(sexo.equalsIgnoreCase(Person.Sex.female.name()))
                        nodito = tree.addChild(nodo_female);
                    if(nodito != null){
                        nodito.setString("tipo_nodo","director");
                        nodito.setString("valor_nodo",nombre_persona);
                        nodito.setString("sex", sexo);
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancias);   
                    }
                }
                if(peliculas.indexOf(PREFIJO_PERSONAS_CINEMATOGRAFO) != -1 || peliculas.contains(PREFIJO_PERSONAS_CINEMATOGRAFO)){
                    if(sexo.equalsIgnoreCase(Person.Sex.male.name()))
                        nodito = tree.addChild(nodo_male);
                    else if(sexo.equalsIgnoreCase(Person.Sex.female.name()))
                        nodito = tree.addChild(nodo_female);
                    if(nodito != null){
                        nodito.setString("tipo_nodo","cinematografo");
                        nodito.setString("valor_nodo",nombre_persona);
                        nodito.setString("sex", sexo);
                        nodito.setFloat("rating average",rating);
                        nodito.setFloat("ganancias average",ganancias);   
                    }
                }   
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
      return tree;
    }
    
    /**
     * Metodo que actualizar el TreeMap cuando cambia el estado de un combobox
     * 
     * @param tree Tree
     * @param results Vector con los resultados de la consulta
     * @return <tt>Tree</tt> Con los nodos padres agrupados como roles 
     */
    public static Tree updateTreemapRoles(Tree tree, Vector results){
        // Rebuilds the role layer from hits, testing peliculas for the actor, director and
        // cinematografo prefixes and adding one leaf per role found; the other five role nodes
        // stay empty.
        Node raiz = tree.getRoot();
        Node nodito = null;
        Node nodo_actor = null;
        Node nodo_director = null;
        Node nodo_cinematografo = null;
        tree = creaTreeRoles(tree,raiz);
        nodo_actor = buscaNodo(tree,"roles","actor",null,null);
        nodo_director = buscaNodo(tree,"roles","director",null,null);
        nodo_cinematografo = buscaNodo(tree,"roles","cinematografo",null,null);
        
        for(int i=0; results != null && i < results.size(); ++i){
            try{
                Hit hit = (Hit)results.get(i);
                Document documento = hit.getDocument();
                String nombre_persona = documento.get("nombre");
                String sexo = documento.get("sexo");
                String peliculas = documento.get("peliculas");
                float rating=0f;
                float ganancias=0f;
                try{
                    rating = Float.valueOf(documento.get("promedio_rating"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting del rating");
                    rating = 0f;
                }
                try{
                    ganancias = Float.valueOf(documento.get("promedio_earnings"));
                }
                catch(NumberFormatException nfe){
                    System.out.println("exception al hacer el casting de las ganancias");
                    ganancias = 0f;
                }
                // Unlike creaTreemapRoles, the role here comes from the hit's peliculas text, so
                // one hit can produce up to three leaves.
                if(peliculas.indexOf(Constantes.PREFIJO_PERSONAS_ACTOR) != -1 || peliculas.contains(Constantes.PREFIJO_PERSONAS_ACTOR)){
                    nodito = tree.addChild(nodo_actor);
                    nodito.setString("tipo_nodo","actor");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex",sexo);
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);
                }
                if(peliculas.indexOf(Constantes.PREFIJO_PERSONAS_DIRECTOR) != -1  || peliculas.contains(Constantes.PREFIJO_PERSONAS_DIRECTOR)){
                    nodito = tree.addChild(nodo_director);
                    nodito.setString("tipo_nodo","director");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex",sexo);
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);
                }
                if(peliculas.indexOf(Constantes.PREFIJO_PERSONAS_CINEMATOGRAFO) != -1  || peliculas.contains(Constantes.PREFIJO_PERSONAS_CINEMATOGRAFO)){
                    nodito = tree.addChild(nodo_cinematografo);
                    nodito.setString("tipo_nodo","cinematografo");
                    nodito.setString("valor_nodo",nombre_persona);
                    nodito.setString("sex",sexo);
                    nodito.setFloat("rating average",rating);
                    nodito.setFloat("ganancias average",ganancias);
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        // Returned without pruning; the role nodes hold the leaves directly.
        return tree;
    }
 
}
