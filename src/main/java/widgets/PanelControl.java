/*
 * Builds a fixed-layout Swing side panel with a menu bar of seven check-box items, plus a nested
 * data panel. The data panel shows a selected person's name, sex and role, the search controls,
 * one check box per year, totals and award counters, a genre count list and a movie-filter button.
 * The constructor stores its size and the search widgets in static fields before building the data
 * panel, because the data panel's constructor reads them. After that, the static update methods
 * write straight into static labels, so callers can refresh the display without holding a
 * reference to the panel.
 */
package widgets;

import galvitec.data.Genre;
import galvitec.data.Oscar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import prefuse.Visualization;
import prefuse.util.ui.JFastLabel;
import prefuse.util.ui.JSearchPanel;

import utilerias.Constantes;
import utilerias.DataRepository;

/**
 * Implementing Constantes lets the code use COLOR_FONDO, COLOR_TEXTO, the LETRA fonts and YEARS
 * without qualification.
 */
public class PanelControl extends JPanel implements Constantes {

	/**
	 * Serves as both the filter button's text and its action command, so a listener can compare
	 * getActionCommand() against this constant.
	 */
	public static final String ROTULO_BOTON_FILTRO = "Movies Filter";

	/**
	 * Static, so each new PanelControl overwrites the values left by the previous one; only WIDTH
	 * feeds the layout rectangles below.
	 */
	private static int WIDTH, HEIGHT;

	private static Rectangle rectanguloBarra = null;

	/**
	 * Read by the PanelDatos constructor to size its children, so it must be assigned before a
	 * PanelDatos is created.
	 */
	private static Rectangle rectanguloPanelDatos = null;

	private JMenuBar barraMenu = null;

	private JMenu menuActores = null;

	private JMenu menuPeliculas = null;

	private JCheckBoxMenuItem opcionMaleActors = null;

	private JCheckBoxMenuItem opcionFemaleActresses = null;

	private JCheckBoxMenuItem opcionPeliculas = null;

	private JCheckBoxMenuItem opcionGeneros = null;

	private JCheckBoxMenuItem opcionCategorias = null;

	private JCheckBoxMenuItem opcionDirectores = null;

	private JCheckBoxMenuItem opcionCinematografos = null;

	/**
	 * Static and replaced on each construction; the static update methods below work on
	 * PanelDatos' static fields rather than on this reference.
	 */
	private static PanelDatos panelDatos = null;

	private static Visualization vis = null;

	/**
	 * Held statically because the PanelDatos constructor adds it to its search box without
	 * receiving it as an argument.
	 */
	private static JSearchPanel searchPanel = null;

	/**
	 * May be null; the PanelDatos constructor then puts an empty JLabel in its place.
	 */
	private static JFastLabel fastLabel = null;

	/**
	 * The order matters: the search widgets and both rectangles must be set before new
	 * PanelDatos() runs, because its constructor reads them.
	 */
	public PanelControl(int width, int height, JSearchPanel searchPanel2,
			JFastLabel fastLabel2) {

		WIDTH = width;
		HEIGHT = height;
		searchPanel = searchPanel2;
		fastLabel = fastLabel2;
		setPreferredSize(new Dimension(width, height));
		// For width 300 and height 600, the menu bar is (15, 10, 270, 30). Its maxY is 40, so the
		// data panel becomes (10, 60, 280, 540), and 540 is 600 × 0.9.
		rectanguloBarra = new Rectangle(15, 10, WIDTH - 30, 30);
		rectanguloPanelDatos = new Rectangle(10,
				(int) rectanguloBarra.getMaxY() + 20, WIDTH - 20,
				(int) (height * 0.9));
		panelDatos = new PanelDatos();
		inicializaWidgets();
	}

	/**
	 * Builds the menu bar first, then places the already-built data panel at its precomputed
	 * rectangle.
	 */
	private void inicializaWidgets() {
		setBackground(COLOR_FONDO);
		setForeground(COLOR_TEXTO);
		setBorder(BorderFactory.createLineBorder(COLOR_TEXTO, 2));
		// With no layout manager, every child shows up only through an explicit setBounds call; a
		// component added without bounds has zero size.
		setLayout(null);
		creaBarraMenu();
		// Under the null layout set above, the PAGE_START constraint is not used; the bar's
		// position comes from setBounds in creaBarraMenu.
		add(barraMenu, BorderLayout.PAGE_START);
		panelDatos.setBounds(rectanguloPanelDatos);
		add(panelDatos);
	}

	/**
	 * Creates two menus, one for person types and one for movie-related types, each holding
	 * check-box items that start selected.
	 */
	private void creaBarraMenu() {
		barraMenu = new JMenuBar();
		barraMenu.setBounds(rectanguloBarra);
		barraMenu.setBackground(COLOR_FONDO);
		barraMenu.setForeground(COLOR_TEXTO);
		barraMenu.setBorderPainted(false);
		// menu de actores
		menuActores = new JMenu("Personas");
		menuActores.setBorder(BorderFactory
				.createEmptyBorder(5, 20, 5, 20));
		// Alt+P opens this menu from the keyboard.
		menuActores.setMnemonic(KeyEvent.VK_P);
		menuActores.setBackground(COLOR_FONDO);
		menuActores.setForeground(COLOR_TEXTO);
		// item actores
		opcionMaleActors = new JCheckBoxMenuItem("Actors");
		// Every item starts checked, so every category is shown until the user clears one.
		opcionMaleActors.setSelected(true);
		// The component name matches the visible label, so a shared listener can tell items apart
		// by getName().
		opcionMaleActors.setName("Actors");
		opcionMaleActors.setBackground(COLOR_FONDO);
		opcionMaleActors.setForeground(COLOR_TEXTO);
		menuActores.add(opcionMaleActors);
		menuActores.addSeparator(); // separador
		// item actrices
		opcionFemaleActresses = new JCheckBoxMenuItem("Actresses");
		opcionFemaleActresses.setSelected(true);
		opcionFemaleActresses.setName("Actresses");
		opcionFemaleActresses.setBackground(COLOR_FONDO);
		opcionFemaleActresses.setForeground(COLOR_TEXTO);
		menuActores.add(opcionFemaleActresses);
		menuActores.addSeparator(); // separador
		// item directors
		opcionDirectores = new JCheckBoxMenuItem("Directors");
		opcionDirectores.setSelected(true);
		opcionDirectores.setName("Directors");
		opcionDirectores.setBackground(COLOR_FONDO);
		opcionDirectores.setForeground(COLOR_TEXTO);
		menuActores.add(opcionDirectores);
		menuActores.addSeparator(); // separador
		// item cinematografos
		opcionCinematografos = new JCheckBoxMenuItem("Cinematographers");
		opcionCinematografos.setSelected(true);
		opcionCinematografos.setName("Cinematographers");
		opcionCinematografos.setBackground(COLOR_FONDO);
		opcionCinematografos.setForeground(COLOR_TEXTO);
		menuActores.add(opcionCinematografos);
		menuActores.addSeparator(); // separador
		// menu peliculas
		menuPeliculas = new JMenu("Peliculas");
		menuPeliculas.setBorder(BorderFactory
				.createEmptyBorder(5, 20, 5, 20));
		// Alt+E opens the movies menu.
		menuPeliculas.setMnemonic(KeyEvent.VK_E);
		menuPeliculas.setBackground(COLOR_FONDO);
		menuPeliculas.setForeground(COLOR_TEXTO);
		// item peliculas
		opcionPeliculas = new JCheckBoxMenuItem("Movies");
		opcionPeliculas.setSelected(true);
		opcionPeliculas.setName("Movies");
		opcionPeliculas.setBackground(COLOR_FONDO);
		opcionPeliculas.setForeground(COLOR_TEXTO);
		menuPeliculas.add(opcionPeliculas);
		menuPeliculas.addSeparator(); // separador
		// item categorias oscar
		opcionCategorias = new JCheckBoxMenuItem("Categories");
		opcionCategorias.setSelected(true);
		opcionCategorias.setName("Categories");
		opcionCategorias.setBackground(COLOR_FONDO);
		opcionCategorias.setForeground(COLOR_TEXTO);
		menuPeliculas.add(opcionCategorias);
		menuPeliculas.addSeparator(); // separador
		// item generos peliculas
		opcionGeneros = new JCheckBoxMenuItem("Movies Genres");
		opcionGeneros.setSelected(true);
		opcionGeneros.setName("Movies Genres");
		opcionGeneros.setBackground(COLOR_FONDO);
		opcionGeneros.setForeground(COLOR_TEXTO);
		menuPeliculas.add(opcionGeneros);
		menuPeliculas.addSeparator(); // separador
		// añadimos al la barra de menu item
		barraMenu.add(menuActores);
		barraMenu.add(menuPeliculas);
	}

	/**
	 * Exposes the menu item so outside code can attach listeners and read its selected state; the
	 * same holds for the getters below.
	 */
	public JCheckBoxMenuItem getCheckBoxActores() {
		return opcionMaleActors;
	}

	public JCheckBoxMenuItem getCheckBoxActrices() {
		return opcionFemaleActresses;
	}

	public JCheckBoxMenuItem getCheckBoxPeliculas() {
		return opcionPeliculas;
	}

	public JCheckBoxMenuItem getCheckBoxGeneros() {
		return opcionGeneros;
	}

	public JCheckBoxMenuItem getCheckBoxCategorias() {
		return opcionCategorias;
	}

	public JCheckBoxMenuItem getCheckBoxDirectores() {
		return opcionDirectores;
	}

	public JCheckBoxMenuItem getCheckBoxCinematografos() {
		return opcionCinematografos;
	}

	/**
	 * Re-applies the background color before repainting, so a changed COLOR_FONDO would take
	 * effect here.
	 */
	public void repintarPanel() {
		setBackground(COLOR_FONDO);
		repaint();
	}

	/**
	 * Static so a node-click handler can fill the person fields without a panel reference; each
	 * setter repaints its own field.
	 */
	public static void setDatosActor(String name, String sex, String rol) {
		PanelDatos.setNombre(name);
		PanelDatos.setSexo(sex);
		PanelDatos.setRol(rol);
	}

	/**
	 * Rebuilds each total label as prefix plus number, for example 12 actors gives "Actores: 12".
	 * It then hands the genre and category arrays to PanelDatos.
	 */
	public static void updateContadores(int actores, int peliculas,
			int directores, int cinematografos, int[] contadorGeneros,
			int[] contadorCategorias) {
		PanelDatos.labelTotalActores.setText(new StringBuilder("Actores: ")
				.append(actores).toString());
		PanelDatos.labelTotalPeliculas.setText(new StringBuilder("Peliculas: ")
				.append(peliculas).toString());
		PanelDatos.labelTotalDirectores.setText(
				new StringBuilder("Directores: ").append(directores).toString());
		PanelDatos.labelTotalCinematografos.setText(
				new StringBuilder("Cinematografos: ").append(cinematografos)
						.toString());
		// listaGeneros is created only in the PanelDatos constructor, so a PanelControl must
		// already exist before this call.
		PanelDatos.setListaGeneros(contadorGeneros);
		PanelDatos.setListaCategorias(contadorCategorias);
	}

	/**
	 * Stores the visualization in a static field shared by every instance.
	 */
	public static void setVisualizacion(Visualization m_vis) {
		vis = m_vis;
	}

	/**
	 * Returns the internal array itself, so callers see the live check boxes and their current
	 * selection.
	 */
	public static JCheckBox[] getArregloYears() {
		return PanelDatos.getArregloYears();
	}

	/**
	 * Callers attach the filter action here; the button's action command equals
	 * ROTULO_BOTON_FILTRO.
	 */
	public static JButton getBotonFiltradoMovies() {
		return PanelDatos.getBotonFiltroMovies();
	}

	/**
	 *         GUI para desplegar los datos del actor / actriz cuando se de
	 *         click sobre su nodo en la visualización.
	 * 
	 */
	private static class PanelDatos extends JPanel {

		// labels que albergan los datos del actor o actriz por gerarquia
		private static JTextField labelNombre = new JTextField();

		/**
		 * Read-only text field; setSexo replaces its text.
		 */
		private static JTextField labelSexo = new JTextField();

		private static JLabel labelRol = new JLabel();

		// cajas miselaneas para palicar layout compuesto en el panel
		private static Box caja = new Box(BoxLayout.X_AXIS);

		/**
		 * Created in the PanelDatos constructor; its height grows with the number of years.
		 */
		private static Box cajaCheckBoxes = null;

		private static Box cajaEtiquetas = null;

		// check boxes para filtra datos por años
		private static JCheckBox[] checkBoxesYears = new JCheckBox[YEARS.length];

		// labels que muestran los contadores
		private static JLabel labelTotalActores = new JLabel();

		/**
		 * All four total labels get their first values from DataRepository in the constructor, and
		 * updateContadores overwrites them later.
		 */
		private static JLabel labelTotalPeliculas = new JLabel();

		private static JLabel labelTotalDirectores = new JLabel();

		private static JLabel labelTotalCinematografos = new JLabel();

		/**
		 * Each award label starts at 0 and is rewritten by setListaCategorias.
		 */
		private static JLabel labelBestPicture = new JLabel("best picture: 0");

		private static JLabel labelLeadingActor = new JLabel("leading actor: 0");

		private static JLabel labelSupportingActor = new JLabel(
				"supporting actor: 0");

		private static JLabel labelLeadingActress = new JLabel(
				"leading actress: 0");

		private static JLabel labelSupportingActress = new JLabel(
				"supporting actress: 0");

		private static JLabel labelDirection = new JLabel("direction: 0");

		private static JLabel labelCinematography = new JLabel(
				"cinematography: 0");

		// boton filtrado de peliculas
		private static JButton botonFiltroMovies = new JButton(
				PanelControl.ROTULO_BOTON_FILTRO, new ImageIcon("embudo2.jpg"));

		/**
		 * Assigned in the constructor and then read by the static setListaGeneros.
		 */
		private static JList listaGeneros = null;

		private JScrollPane scrollPane = null;

		/**
		 * construye contructor del panel de datos
		 */
		PanelDatos() {
			// Seeds the genre list with every Genre constant's name() and a zero count, before any
			// real counts arrive.
			Genre[] generos = Genre.values();
			String[] valores = new String[generos.length];
			for (int i = 0; i < generos.length; i++)
				valores[i] = new String(
						new StringBuilder(generos[i].name()).append(":  0")
								.toString());

			listaGeneros = new JList<String>(valores);
			// color de fondo & borde del panel
			setBackground(COLOR_FONDO);
			setBorder(BorderFactory.createTitledBorder(
					" Datos del Actor / Actriz "));
			// layout
			setLayout(null);
			// labelNombre
			labelNombre.setBorder(BorderFactory.createTitledBorder("Nombre:"));
			labelNombre.setForeground(COLOR_TEXTO);
			labelNombre.setBackground(COLOR_FONDO);
			labelNombre.setEditable(false);
			// All later bounds chain off this field. With a data panel 280 wide, the name field is
			// (5, 15, 270, 45).
			labelNombre.setBounds(5, 15, rectanguloPanelDatos.width - 10, 45);
			labelNombre.setFont(LETRA9);
			add(labelNombre);
			// labelSexo
			labelSexo.setBorder(BorderFactory.createTitledBorder("Sexo:"));
			labelSexo.setForeground(COLOR_TEXTO);
			labelSexo.setBackground(COLOR_FONDO);
			labelSexo.setEditable(false);
			labelSexo.setFont(LETRA9);
			// The sex field sits 5 px below the name field at 40% width and 5 px shorter; with
			// width 280 that is (5, 65, 112, 40).
			labelSexo.setBounds(5, labelNombre.getBounds().y
					+ labelNombre.getBounds().height + 5,
					(int) (rectanguloPanelDatos.width * 0.40),
					labelNombre.getBounds().height - 5);
			add(labelSexo);
			// labelRol
			labelRol.setBorder(BorderFactory.createTitledBorder("Rol:"));
			labelRol.setForeground(COLOR_TEXTO);
			labelRol.setBackground(COLOR_FONDO);
			labelRol.setFont(LETRA9);
			// The role field follows 10 px to the right of the sex field on the same row; with
			// width 280 it is (127, 65, 140, 40).
			labelRol.setBounds(labelSexo.getBounds().x
					+ labelSexo.getBounds().width + 10, labelSexo.getBounds().y,
					(int) (rectanguloPanelDatos.width * 0.5),
					labelSexo.getBounds().height);
			add(labelRol);
			// searchPanel, searchPanel box
			caja.setBackground(COLOR_FONDO);
			caja.setForeground(COLOR_TEXTO);
			caja.setBorder(BorderFactory.createTitledBorder("Consultas: "));
			caja.add(Box.createHorizontalStrut(10));
			// Uses the static searchPanel stored by the PanelControl constructor.
			caja.add(searchPanel);
			caja.add(Box.createHorizontalGlue());
			// Fills the slot with an empty label when no fast label was supplied, so the box keeps
			// the same child sequence.
			if (fastLabel != null) {
				caja.add(fastLabel);
			} else {
				caja.add(new JLabel());
			}
			caja.add(Box.createHorizontalStrut(3));
			// The search box spans the name field's width below the sex row; with width 280 it is
			// (5, 110, 270, 50).
			caja.setBounds(5,
					labelSexo.getBounds().y + labelSexo.getBounds().height + 5,
					labelNombre.getBounds().width, 50);
			add(caja);
			// cajaCheckBoxes
			cajaCheckBoxes = Box.createVerticalBox();
			cajaCheckBoxes.setBackground(COLOR_FONDO);
			cajaCheckBoxes.setForeground(COLOR_TEXTO);
			cajaCheckBoxes
					.setBorder(BorderFactory.createTitledBorder("Años: "));
			// llenar cajaCheckBoxes
			for (int i = 0; i < checkBoxesYears.length; i++) {
				// Creates one check box per entry in YEARS, labeled and named with that entry.
				checkBoxesYears[i] = new JCheckBox(YEARS[i]);
				checkBoxesYears[i].setBackground(COLOR_FONDO);
				checkBoxesYears[i].setForeground(COLOR_TEXTO);
				checkBoxesYears[i].setName(YEARS[i]);
				checkBoxesYears[i].setFont(LETRA2);
				// Every year starts selected, so nothing is filtered out by year at first.
				checkBoxesYears[i].setSelected(true);
				cajaCheckBoxes.add(checkBoxesYears[i]);
			}
			// The year box takes 35% of the search box width and 27 px per year. With a 270 px
			// search box and 10 years, that is (5, 165, 94, 270), since 94.5 truncates to 94.
			cajaCheckBoxes.setBounds(5,
					caja.getBounds().y + caja.getBounds().height + 5,
					(int) (caja.getBounds().width * 0.35),
					checkBoxesYears.length * 27);
			add(cajaCheckBoxes);
			// cajaEtiquetas
			cajaEtiquetas = Box.createVerticalBox();
			cajaEtiquetas.setBackground(COLOR_FONDO);
			cajaEtiquetas.setForeground(COLOR_TEXTO);
			// Sits 5 px right of the year box and 5 px lower, at 60% width and 5 px shorter. With
			// the numbers above, that is (104, 170, 162, 265).
			cajaEtiquetas.setBounds(
					cajaCheckBoxes.getBounds().x
							+ cajaCheckBoxes.getBounds().width + 5,
					cajaCheckBoxes.getBounds().y + 5,
					(int) (caja.getBounds().width * 0.60),
					cajaCheckBoxes.getBounds().height - 5);
			labelTotalActores.setBackground(COLOR_FONDO);
			labelTotalActores.setForeground(COLOR_TEXTO);
			// Uses the DataRepository singleton for the opening totals, before any
			// updateContadores call.
			labelTotalActores.setText(new StringBuilder("Actores: ")
					.append(DataRepository.getDataRepository().getTotalActores())
					.toString());
			labelTotalActores.setFont(LETRA4);
			labelTotalPeliculas.setBackground(COLOR_FONDO);
			labelTotalPeliculas.setForeground(COLOR_TEXTO);
			labelTotalPeliculas.setText(new StringBuilder("Peliculas: ")
					.append(
							DataRepository.getDataRepository().getTotalPeliculas())
					.toString());
			labelTotalPeliculas.setFont(LETRA4);
			labelTotalDirectores.setBackground(COLOR_FONDO);
			labelTotalDirectores.setForeground(COLOR_TEXTO);
			labelTotalDirectores.setText(new StringBuilder("Directores: ")
					.append(
							DataRepository.getDataRepository().getTotalDirectores())
					.toString());
			labelTotalDirectores.setFont(LETRA4);
			labelTotalCinematografos.setBackground(COLOR_FONDO);
			labelTotalCinematografos.setForeground(COLOR_TEXTO);
			labelTotalCinematografos.setText(new StringBuilder("Cinematografos: ")
					.append(
							DataRepository.getDataRepository().getTotalCinematografos())
					.toString());
			labelTotalCinematografos.setFont(LETRA4);
			// oscar labels
			labelBestPicture.setBackground(COLOR_FONDO);
			labelBestPicture.setForeground(COLOR_TEXTO);
			labelBestPicture.setFont(LETRA4);
			labelCinematography.setBackground(COLOR_FONDO);
			labelCinematography.setForeground(COLOR_TEXTO);
			labelCinematography.setFont(LETRA4);
			labelDirection.setBackground(COLOR_FONDO);
			labelDirection.setForeground(COLOR_TEXTO);
			labelDirection.setFont(LETRA4);
			labelLeadingActor.setBackground(COLOR_FONDO);
			labelLeadingActor.setForeground(COLOR_TEXTO);
			labelLeadingActor.setFont(LETRA4);
			labelLeadingActress.setBackground(COLOR_FONDO);
			labelLeadingActress.setForeground(COLOR_TEXTO);
			labelLeadingActress.setFont(LETRA4);
			labelSupportingActor.setBackground(COLOR_FONDO);
			labelSupportingActor.setForeground(COLOR_TEXTO);
			labelSupportingActor.setFont(LETRA4);
			labelSupportingActress.setBackground(COLOR_FONDO);
			labelSupportingActress.setForeground(COLOR_TEXTO);
			labelSupportingActress.setFont(LETRA4);
			// llenar cajaEtiquetas
			cajaEtiquetas.add(labelTotalActores);
			cajaEtiquetas.add(labelTotalPeliculas);
			cajaEtiquetas.add(labelTotalDirectores);
			cajaEtiquetas.add(labelTotalCinematografos);
			// The vertical box lists labels in the order they are added: four totals first, then
			// the seven award counters.
			cajaEtiquetas.add(labelBestPicture);
			cajaEtiquetas.add(labelCinematography);
			cajaEtiquetas.add(labelDirection);
			cajaEtiquetas.add(labelLeadingActor);
			cajaEtiquetas.add(labelLeadingActress);
			cajaEtiquetas.add(labelSupportingActor);
			cajaEtiquetas.add(labelSupportingActress);
			add(cajaEtiquetas);
			// generos peliculas jlist
			listaGeneros.setBackground(COLOR_FONDO);
			listaGeneros.setForeground(COLOR_TEXTO);
			listaGeneros.setFont(LETRA5);
			// el scroll pane
			scrollPane = new JScrollPane(listaGeneros);
			// The genre list takes the same width and height as the label column, 10 px below it.
			scrollPane.setBounds(cajaEtiquetas.getBounds().x,
					(int) cajaEtiquetas.getBounds().getMaxY() + 10,
					cajaEtiquetas.getBounds().width,
					cajaEtiquetas.getBounds().height);
			scrollPane
					.setBorder(BorderFactory.createTitledBorder("Genres:"));
			scrollPane.setForeground(COLOR_TEXTO);
			scrollPane.setBackground(COLOR_FONDO);
			add(scrollPane);
			// boton filtrado de peliculas
			botonFiltroMovies
					.setActionCommand(PanelControl.ROTULO_BOTON_FILTRO);
			// This button is sized and placed under the year box; its icon loads from the file
			// embudo2.jpg by a relative path.
			botonFiltroMovies.setBackground(COLOR_FONDO);
			botonFiltroMovies.setForeground(COLOR_TEXTO);
			botonFiltroMovies.setFont(LETRA5);
			botonFiltroMovies.setBorder(
					BorderFactory.createLineBorder(Color.WHITE, 2));
			botonFiltroMovies
					.setVerticalTextPosition(AbstractButton.BOTTOM);
			botonFiltroMovies
					.setHorizontalTextPosition(SwingConstants.CENTER);
			// Alt+M activates the filter button.
			botonFiltroMovies.setMnemonic(KeyEvent.VK_M);
			// The button spans the year box width, 10 px below it and 70 px tall.
			botonFiltroMovies.setBounds(cajaCheckBoxes.getBounds().x,
					(int) cajaCheckBoxes.getBounds().getMaxY() + 10,
					cajaCheckBoxes.getBounds().width, 70);
			add(botonFiltroMovies);
		}

		/**
		 * Setea el nombre del actor
		 * 
		 * @param name
		 *            nombrre del actor o actriz
		 */
		public static void setNombre(String name) {
			// Repaints after setting the text so the new name shows at once.
			labelNombre.setText(name);
			labelNombre.repaint();
		}

		/**
		 * @param sex
		 *            sexo del actor o actriz
		 */
		public static void setSexo(String sex) {
			labelSexo.setText(sex);
			labelSexo.repaint();
		}

		/**
		 * @param rol
		 *            el rol que desempeño el actor o actriz
		 */
		public static void setRol(String rol) {
			labelRol.setText(rol);
			labelRol.repaint();
		}

		/**
		 * Pairs each count with Genre.values() by position, so index i must match the i-th Genre
		 * constant. Labels here come from getName(), while the constructor used name().
		 */
		public static void setListaGeneros(int[] contadorGeneros) {
			Genre[] generos = Genre.values();
			// The list has as many entries as counts passed in; for counts {4, 0} it shows two
			// entries, ending in ":  4" and ":  0".
			String[] valores = new String[contadorGeneros.length];
			for (int i = 0; i < contadorGeneros.length; i++)
				valores[i] = new String(
						new StringBuilder(String.valueOf(generos[i].getName())).append(":  ")
								.append(contadorGeneros[i]).toString());

			// Replaces the whole list model in one step rather than editing entries.
			listaGeneros.setListData(valores);
			listaGeneros.repaint();
		}

		/**
		 * Reads contadorCategorias by the position of each Oscar.Category constant, so the array
		 * needs at least as many entries as there are categories.
		 */
		public static void setListaCategorias(int[] contadorCategorias) {
			Oscar.Category[] categorias = Oscar.Category.values();

			// Best picture shows its raw count, while the other six labels show half the count
			// truncated; 7 becomes (int) 3.5 = 3. Categories not matched here change no label.
			for (int i = 0; i < categorias.length; i++) {
				if (categorias[i].name()
						.equalsIgnoreCase(Oscar.Category.bestpicture.name()))
					labelBestPicture.setText(new StringBuilder("best picture: ")
							.append(contadorCategorias[i]).toString());
				else if (categorias[i].name()
						.equalsIgnoreCase(Oscar.Category.cinematography.name()))
					labelCinematography
							.setText(new StringBuilder("cinematography: ")
									.append((int) (contadorCategorias[i] * 0.5))
									.toString());
				else if (categorias[i].name()
						.equalsIgnoreCase(Oscar.Category.directing.name()))
					labelDirection.setText(new StringBuilder("direction: ")
							.append((int) (contadorCategorias[i] * 0.5)).toString());
				else if (categorias[i].name()
						.equalsIgnoreCase(Oscar.Category.leadingactor.name()))
					labelLeadingActor
							.setText(new StringBuilder("leading actor: ")
									.append((int) (contadorCategorias[i] * 0.5))
									.toString());
				else if (categorias[i].name().equalsIgnoreCase(
						Oscar.Category.leadingactress.name()))
					labelLeadingActress
							.setText(new StringBuilder("leading actress: ")
									.append((int) (contadorCategorias[i] * 0.5))
									.toString());
				else if (categorias[i].name().equalsIgnoreCase(
						Oscar.Category.supportingactor.name()))
					labelSupportingActor
							.setText(new StringBuilder("supporting actor: ")
									.append((int) (contadorCategorias[i] * 0.5))
									.toString());
				else if (categorias[i].name().equalsIgnoreCase(
						Oscar.Category.supportingactress.name()))
					labelSupportingActress
							.setText(new StringBuilder("supporting actress: ")
									.append((int) (contadorCategorias[i] * 0.5))
									.toString());
			}

			// The seven award labels are repainted once after the loop rather than inside each
			// branch.
			labelBestPicture.repaint();
			labelCinematography.repaint();
			labelDirection.repaint();
			labelLeadingActor.repaint();
			labelLeadingActress.repaint();
			labelSupportingActor.repaint();
			labelSupportingActress.repaint();
		}

		/**
		 * @return the arregloYears
		 */
		public static JCheckBox[] getArregloYears() {
			// Returns the shared static array that the PanelDatos constructor filled.
			return checkBoxesYears;
		}

		/**
		 * Returns the single static button shared by every PanelDatos.
		 */
		public static JButton getBotonFiltroMovies() {
			return botonFiltroMovies;
		}
	}
}
