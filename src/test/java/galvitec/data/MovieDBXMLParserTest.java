/*
 * Checks that the sample movie database read from XML holds fixed counts and details, and that
 * writing it back to XML, or serializing and deserializing it, gives a database that passes the
 * same checks. MovieDB.instance is shared static state, so checkSample inspects whatever the most
 * recent read left there.
 */
package galvitec.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MovieDBXMLParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Compares the shared MovieDB.instance with fixed facts of the sample file, so the same check
	 * applies to the first read and to each copy read back.
	 */
	private static void checkSample() {
		MovieDB db = MovieDB.instance;
		assertEquals(16, db.movies.size());
		assertEquals(102, db.persons.size());
		assertEquals(12, db.oscars.size());

		Movie monster = db.movies.get("Monster (2003)");
		assertEquals(2003, monster.year);
		assertEquals(7.3f, monster.imdbRating, 0f);
		assertEquals(34469210, monster.boxOfficeEarnings);
		assertEquals(Person.Sex.female, monster.actors.get(0).sex);
		// Monster's Oscar shows up twice: as an Oscar entry with its enum category and person, and
		// in the movie's prizes, where the category is a plain string and nominated is false.
		List<Oscar> oscars = db.getOscarsFor(monster);
		assertEquals(Oscar.Category.leadingactress, oscars.get(0).category);
		assertEquals("Charlize Theron", oscars.get(0).person.name);
		assertEquals("leadingactress", monster.prizes.get(0).category);
		assertFalse(monster.prizes.get(0).nominated);

		Movie primer = db.movies.get("Primer (2004)");
		assertEquals(-1, primer.boxOfficeEarnings);
		assertEquals(-1, primer.budget);
		// The second Oscar listed for Gladiator has no person, so a round trip must also keep an
		// Oscar whose person is null.
		assertNull(db.getOscarsFor(db.movies.get("Gladiator (2000)")).get(1).person);
	}

	// what main does: read the database, write it again, and the written file reads back the same
	@Test
	public void sampleParsesAndRoundTrips() throws Exception {
		MovieDB.readXMLFile("data/extendedMoviesdb.xml");
		checkSample();

		// The copy goes into the temporary folder, so the sample data file is never overwritten.
		String written = new File(folder.getRoot(), "moviedb2.xml").getPath();
		MovieDB.writeXMLFile(written, false);
		// Reading back only the written file and running checkSample again shows that the round
		// trip kept every checked fact.
		MovieDB.readXMLFile(written);
		checkSample();
	}

	// saving lets go of the written file, and the database with its prizes serializes and reads back
	@Test
	public void savesCloseTheFileAndSerializeThePrizes() throws Exception {
		MovieDB.readXMLFile("data/extendedMoviesdb.xml");
		File written = new File(folder.getRoot(), "moviedb2.xml");
		MovieDB.writeXMLFile(written.getPath(), false);
		// On Linux each entry in /proc/self/fd links to a file this process has open, so comparing
		// canonical paths shows whether writeXMLFile left the written file open.
		for (File fd : new File("/proc/self/fd").listFiles())
			assertNotEquals(written.getCanonicalFile(), fd.getCanonicalFile());

		// Keeps the current instance so that the identity check after deserializing can tell
		// whether a new object was built.
		MovieDB read = MovieDB.instance;
		String serialized = new File(folder.getRoot(), "moviedb.ser").getPath();
		MovieDB.writeSerializedFile(serialized);
		MovieDB.readSerializedFile(serialized);
		// readSerializedFile replaced MovieDB.instance with a new object, and checkSample then
		// checks that deserialized copy.
		assertNotSame(read, MovieDB.instance);
		checkSample();
	}
}
