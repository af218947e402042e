package data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Vector;

/**
 * Matriz de datos leida de un fichero de texto separado por tabuladores: una
 * linea de cabecera con los nombres de las columnas y una linea por fila.
 * Cuando el primer campo de las filas no es un numero, la primera columna
 * contiene los identificadores de las filas (titulos o nombres).
 */
public class DatosFile {

	private String nombre;
	private Vector<DatosVar> variables = new Vector<DatosVar>();
	private Vector<String> identificadores = null;
	// numero de decimales con que aparece cada columna en el fichero
	private int[] decimales;
	private int numElems = 0;

	/**
	 * Lee la matriz del fichero
	 * @param fichero ruta del fichero de texto
	 * @throws IOException si no se puede leer
	 */
	public DatosFile(String fichero) throws IOException {
		// Only the file name is kept, without its directory.
		nombre = new File(fichero).getName();
		BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(fichero), StandardCharsets.UTF_8));
		try {
			// The file must have a header line. On an empty file readLine returns null and this
			// throws.
			String[] cabecera = in.readLine().split("\t");
			String linea;
			while ((linea = in.readLine()) != null) {
				String[] campos = linea.split("\t");
				// With a header but no rows, no variables are created and decimales stays null.
				if (numElems == 0) {
					// la primera fila decide si hay columna de identificadores
					if (!esNumero(campos[0]))
						identificadores = new Vector<String>();
					int primera = hayIdentificadores() ? 1 : 0;
					// The first header cell is skipped when there are identifiers: header
					// "title\ta\tb" over rows starting "Alien" gives two variables.
					decimales = new int[cabecera.length - primera];
					for (int i = primera; i < cabecera.length; i++)
						variables.add(new DatosVar(cabecera[i].trim()));
				}
				int primera = 0;
				if (hayIdentificadores()) {
					identificadores.add(campos[0].trim());
					primera = 1;
				}
				for (int i = 0; i < variables.size(); i++) {
					// split drops trailing empty fields, so a row with fewer fields than variables
					// throws. A non-numeric value throws NumberFormatException.
					String valor = campos[i + primera].trim();
					variables.elementAt(i).addDato(Double.parseDouble(valor));
					int punto = valor.indexOf('.');
					// Values in exponent form are skipped. "3.250" counts 3 decimals, and the
					// column keeps the most decimals seen in any row.
					if (punto >= 0 && valor.indexOf('E') < 0 && valor.indexOf('e') < 0)
						decimales[i] = Math.max(decimales[i], valor.length() - punto - 1);
				}
				numElems++;
			}
		} finally {
			in.close();
		}
	}

	private static boolean esNumero(String campo) {
		try {
			Double.parseDouble(campo.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** numero de filas */
	public int getNumElems() {
		return numElems;
	}

	/** numero de columnas numericas */
	public int getNumVars() {
		return variables.size();
	}

	public DatosVar varAt(int i) {
		return variables.elementAt(i);
	}

	/**
	 * Posicion de la variable con ese nombre
	 * @return la posicion o -1 si no existe
	 */
	public int getVarPos(String nombre) {
		for (int i = 0; i < variables.size(); i++)
			if (variables.elementAt(i).getNombre().equals(nombre))
				return i;
		return -1;
	}

	public boolean hayIdentificadores() {
		return identificadores != null;
	}

	/** identificador de la fila, o su numero si el fichero no los tiene */
	public String getIdentificador(int fila) {
		if (hayIdentificadores())
			return identificadores.elementAt(fila);
		// Rows without identifiers are numbered from 1.
		return String.valueOf(fila + 1);
	}

	/** nombre del fichero de datos */
	public String getName() {
		return nombre;
	}

	/**
	 * Texto del valor con los decimales con que aparece la columna en el fichero
	 * @param valor valor a mostrar
	 * @param var posicion de la variable
	 */
	public String format(double valor, int var) {
		// Locale.ROOT always gives a point as the decimal separator. With 2 decimals, 3.14159
		// becomes "3.14".
		return String.format(Locale.ROOT, "%." + decimales[var] + "f", valor);
	}
}
