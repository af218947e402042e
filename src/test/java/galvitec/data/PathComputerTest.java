package galvitec.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import prefuse.data.Table;

public class PathComputerTest {

	// as main: load the database, show up to 20 movies, put them in the node and edge tables
	@Test
	public void putMovieCountsPeoplePerRoleAndAddsTheEdges() {
		MovieDB.readXMLFile("data/extendedMoviesdb.xml");
		// The new object is never kept. Everything below goes through the static methods that this
		// constructor prepares.
		new PathComputer(MovieDB.instance);
		PathComputer.setToShowMovie(20);
		// the tables are static: count only the edges this call adds
		int before = PathComputer.getEdgeMovie().getRowCount();
		PathComputer.putMovie();

		assertEquals(13, PathComputer.getNodeDirectorH().size());
		assertEquals(12, PathComputer.getNodeCH().size());
		assertEquals(38, PathComputer.getNodeActorH().size());
		assertEquals(14, PathComputer.getNodeComposerH().size());
		assertEquals(8, PathComputer.getNodeProducerH().size());
		assertEquals(15, PathComputer.getNodeWriterH().size());
		assertEquals(11, PathComputer.getNodeEditorH().size());
		assertEquals(5, PathComputer.getNodeDesignerH().size());

		Table edges = PathComputer.getEdgeMovie();
		// The limit of 20 is above the 16 movies of the sample, so every movie is put in the
		// tables.
		assertEquals(144, edges.getRowCount() - before);
		// The last row added is the designer edge of Walk the Line, which is the last movie put.
		int row = edges.getRowCount() - 1;
		assertEquals("Walk the Line (2005)", edges.getString(row, "name"));
		assertEquals("Movie", edges.getString(row, "role"));
		assertEquals("designer", edges.getString(row, "roleT"));
	}
}
