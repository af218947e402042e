package utils;

import java.util.ResourceBundle;

/**
 * Textos de las ventanas del escritorio de analisis, leidos de los ficheros
 * de propiedades de src/main/resources/utils
 */
public class Translator {
	/** instancia unica, lista antes de que se carguen las vistas */
	public static Translator instance = new Translator();

	/** textos del diagrama de puntos */
	public ResourceBundle scatterLabels;
	/** textos de la tabla de datos */
	public ResourceBundle tableLabels;
	/** nombres de las ventanas */
	public ResourceBundle menuLabels;
	/** textos de las ventanas de configuracion */
	public ResourceBundle configureLabels;

	/**
	 * All four bundles load once, for the default locale at that moment; a missing one throws
	 * MissingResourceException during class initialization.
	 */
	private Translator() {
		scatterLabels = ResourceBundle.getBundle("utils/scatterLabels");
		tableLabels = ResourceBundle.getBundle("utils/tableLabels");
		menuLabels = ResourceBundle.getBundle("utils/menuLabels");
		configureLabels = ResourceBundle.getBundle("utils/configureLabels");
	}
}
