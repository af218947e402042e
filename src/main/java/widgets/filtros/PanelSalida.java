package widgets.filtros;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import utilerias.Constantes;

/**
 * Clase PanelSalida. Crea un JPanel con las opciones de salida.
 * Es un JPanel con otros JPanel.
 * 
 *		Esta compuesta por cuatro partes: dos grupos de agrupacion,
 *		un grupo de color y los botones de accion.
 *
 *		La clase ofrece varios metodos para cada una de las opciones
 *	que se muestran en este panel. Es importante mencionar que
 *	esta clase asignara un nombre a cada uno de los radio botones y
 *	un nombre de accion a cada uno de los botones del panel.
 *              <ul>
 * <li><b><i>GRUPO1</i></b> Grupo 1.
 * <li><b><i>GRUPO2</i></b> Grupo 2.
 *		<li><b>Cancel</b> Opción cancelar.
 *		<li><b>Update</b> Actualizar.
 *		</ul></b>
 */

public class PanelSalida extends JPanel implements Constantes, ActionListener {

	/** Constante WIDTH_PANEL. Ancho del panel */
	private static final int WIDTH_PANEL = 250;

	/** Constante HEIGHT_PANEL. Alto del panel */
	public static final int HEIGHT_PANEL = 150;

	/** Acción actualizar. */
	public static final String UPDATE_TREEMAP = "Update";

	/** Acción cancelar. */
	public static final String CANCEL = "Cancel";

	/** Nombre del radio botón del grupo 1. */
	public static final String NOMBRE_GRUPO1 = "GRUPO1";

	/** Nombre del radio botón del grupo 2. */
	public static final String NOMBRE_GRUPO2 = "GRUPO2";

	/** Botón actualizar. */
	private JButton botonUpdate = new JButton(UPDATE_TREEMAP);

	/** Botón cancelar. */
	private JButton botonCancel = new JButton(CANCEL);

	/** Comandos correspondientes a cada uno de los mensajes. */
	public static final String[] ARREGLO_OPCIONES_GRUPO =
				{"generos", "ratings", "earnings", "premios", "year"};

	/** Mensajes a mostrar por cada radio botón.
	 * El primero corresponde a la primera opción del arreglo. */
	public static final String[] ARREGLO_MENSAJES_GRUPO =
				{"genres", "ratings", "earnings", "awards", "year"};

	/** Panel 1. Colocará nodos a profundidad dos en el treemap. */
	private PanelGrupo panelGrupo = new PanelGrupo();

	/** Panel 3. Manipula el color del arbol */
	private PanelColor panelColor = new PanelColor();

	/** Panel 4. Manipula las acciones después de aplicar los cambios del 
	 * usuario. */
	private PanelBotones panelBotones = new PanelBotones();

	/** Panel 2. Control de los nodos a mostrar a profundidad dos. */
	private PanelGrupo2 panelGrupo2 = new PanelGrupo2();

	/**
	 * Constructor de la clase.
	 */
	public PanelSalida() {

		// Preferred and maximum match the size, so layouts that honour them keep the panel at 250
		// x 150.
		setSize(PanelSalida.WIDTH_PANEL, PanelSalida.HEIGHT_PANEL);
		setPreferredSize(new Dimension(PanelSalida.WIDTH_PANEL,
												PanelSalida.HEIGHT_PANEL));
		setMaximumSize(new Dimension(PanelSalida.WIDTH_PANEL,
												PanelSalida.HEIGHT_PANEL));
		setBackground(COLOR_FONDO);
		setLayout(null);
		setBorder(BorderFactory.createTitledBorder("Output:"));
		setLayout(new GridLayout(1,4));
		add(panelGrupo);
		add(panelGrupo2);
		add(panelColor);
		add(panelBotones);

		// Ahora agregaremos manejadores de eventos.
		for (int i = 0; i < ARREGLO_OPCIONES_GRUPO.length; i++) {
			// Only the group radios are wired here. Color radios get no listener, and the buttons
			// are reached through the getters. Both panels hold ARREGLO_OPCIONES_GRUPO.length
			// radios, so the shared index stays in range.
			panelGrupo.radioBotones[i].addActionListener(this);
			panelGrupo2.radioBotones[i].addActionListener(this);
		}

		// Sincronizamos el estado inicial de los paneles.
		panelGrupo2.deshabilitaRadioBoton(panelGrupo.getOpcionGrupo());
		// Must run after group 2 is adjusted, because the color panel reads both group choices.
		// All three start on their defaults: genres, genres and ratings. Group 2 moves to ratings,
		// which takes the color choice, so color moves to earnings.
		panelColor.deshabilitaRadioBoton();

	}// Fin constructor.


	/**
	 * Método que obtiene una referencia al botón utilizado para
	 * realizar las actualizaciones.
	 * @return JButton.
	 */
	public JButton getBotonUpdate() {
		return botonUpdate;
	}// Fin getBotonUpdate().

	/**
	 * Método que obtiene una referencia al botón utilizado para
	 * cancelar las modificaciones.
	 * @return JButton.
	 */
	public JButton getBotonCancel() {
		return botonCancel;
	}// Fin getBotonCancel().

	/**
	 * Acción requerida por actionlistener. Maneja todos los 
	 * eventos de los radio botones para mantener consistencia
	 * entre los valores manejados.
	 */
	public void actionPerformed(ActionEvent evento) {
		// The cast relies on this listener being registered only on radio buttons, as the
		// constructor does.
		JRadioButton radio = (JRadioButton) evento.getSource();
		// The name tells which group fired. Color radios have no name and are never registered
		// here.
		String nombreGrupo = radio.getName();
		
		// Aqui solo manejaremos todo el comportamiento de pánel.
		if (nombreGrupo.equalsIgnoreCase(NOMBRE_GRUPO1)) {
			// Hay que deshabilitar el radio botón similar al que se escogió.
			panelGrupo2.deshabilitaRadioBoton(panelGrupo.getOpcionGrupo());
			// Group 1's new choice is disabled in group 2, then colors are re-synced against both
			// groups.
			panelColor.deshabilitaRadioBoton();
		}
		else if (nombreGrupo.equalsIgnoreCase(NOMBRE_GRUPO2)) {
			// Hay que deshabilitar el radio botón similar al que se escogió.
			panelGrupo2.deshabilitaRadioBoton(panelGrupo.getOpcionGrupo());
			// Group 2 cannot pick group 1's choice because that radio is disabled, so this pass
			// mainly re-syncs the colors.
			panelColor.deshabilitaRadioBoton();
		}
		
	}// Fin actionPerformed().

	/**
	 * Método que obtiene un valor del panel del grupo 1 del
	 * motor de búsqueda. Debe especificarse una vez realizado los cambios.
	 * @return String. El comando correspondiente al radio botón
	 * activo. Si sucede algo malo regresaremos "".
	 */
	public String getOpcionGrupo() {
		return panelGrupo.getOpcionGrupo();
	}

	/**
	 * Command of group 2's selected radio; after each sync it differs from group 1's.
	 */
	public String getOpcionGrupo2() {
		return panelGrupo2.getOpcionGrupo();
	}

	/**
	 * Método que obtiene un valor del panel color del treemap.
	 * @return String. El comando correspondiente al radio botón
	 * activo. Si sucede algo malo regresaremos "".
	 */
	public String getOpcionColor() {
		return panelColor.getOpcionColor();
	}


	/**
	 * Inner Class PanelGrupo. Contiene todo lo relacionado con los nodos 2
	 * a profundidad del treemap.
	 */
	private class PanelGrupo extends JPanel {

		/** Grupo de objetos JRadioButton. */
		private JRadioButton radioBotones[] =
							new JRadioButton[ARREGLO_OPCIONES_GRUPO.length];

		/** Permite el acceso al organizador de las películas. */
		private JComboBox comboMovies = new JComboBox(ARREGLO_OPCIONES_GRUPO);

		/** Permite crear un grupo de radio botones. */
		private ButtonGroup grupoBotones = new ButtonGroup();

		/**
		 * Constructor de la clase.
		 */
		private PanelGrupo() {

			setBackground(PanelSalida.COLOR_FONDO);
			setForeground(COLOR_TEXTO);
			setBorder(BorderFactory.createTitledBorder("Group by:"));
			setLayout(new GridLayout(radioBotones.length, 1));
			for (int i = 0; i < radioBotones.length; i++) {
				// Label i pairs with command i, so ARREGLO_MENSAJES_GRUPO must be at least as long
				// as ARREGLO_OPCIONES_GRUPO.
				radioBotones[i] = new JRadioButton(ARREGLO_MENSAJES_GRUPO[i]);
				radioBotones[i].setActionCommand(ARREGLO_OPCIONES_GRUPO[i]);
				// actionPerformed uses this name to tell group 1 from group 2.
				radioBotones[i].setName(NOMBRE_GRUPO1);
				radioBotones[i].setSelected(false);
				radioBotones[i].setBackground(PanelSalida.COLOR_FONDO);
				radioBotones[i].setForeground(COLOR_TEXTO);
				radioBotones[i].setFont(LETRA5);
				// The ButtonGroup keeps at most one radio selected; with the default set below,
				// clicks alone never leave the group empty.
				grupoBotones.add(radioBotones[i]);
				add(radioBotones[i]);
			}// Fin for.

			// Asignamos el valor por default.
			radioBotones[0].setSelected(true);
			
		}// Fin constructor.

		/**
		 * Método que obtiene un valor del panel del grupo 1.
		 * @return String. El comando correspondiente al radio botón
		 * activo. Si sucede algo malo regresaremos "".
		 */
		public String getOpcionGrupo() {
			String opcion = "";
			for (int i = 0; i < radioBotones.length; i++)
				if (radioBotones[i].isSelected())
					return radioBotones[i].getActionCommand();


			return opcion;
		}

		/**
		 * Método que regresa el arreglo de radios del panel. Los valores
		 * estan en el orden que se presentan para el usuario.
		 */
		public JRadioButton[] getArregloRadios() {
			return radioBotones;
		}

	}// Fin Inner clas PanelGrupo.


	/**
	 * Inner Class PanelGrupo2. Contiene todo lo relacionado con los nodos 2
	 * a profundidad del treemap.
	 */
	private class PanelGrupo2 extends JPanel {

		/** Grupo de objetos JRadioButton. */
		private JRadioButton radioBotones[] =
							new JRadioButton[ARREGLO_OPCIONES_GRUPO.length];

		/** Permite el acceso al organizador de las películas. */
		private JComboBox comboMovies = new JComboBox(ARREGLO_OPCIONES_GRUPO);

		/** Permite crear un grupo de radio botones. */
		private ButtonGroup grupoBotones = new ButtonGroup();

		/**
		 * Constructor de la clase.
		 */
		private PanelGrupo2() {

			setBackground(PanelSalida.COLOR_FONDO);
			setForeground(COLOR_TEXTO);
			setBorder(BorderFactory.createTitledBorder("Group by:"));
			setLayout(new GridLayout(radioBotones.length, 1));
			for (int i = 0; i < radioBotones.length; i++) {
				radioBotones[i] = new JRadioButton(ARREGLO_MENSAJES_GRUPO[i]);
				radioBotones[i].setActionCommand(ARREGLO_OPCIONES_GRUPO[i]);
				// actionPerformed uses this name to tell group 2 from group 1.
				radioBotones[i].setName(NOMBRE_GRUPO2);
				radioBotones[i].setSelected(false);
				radioBotones[i].setBackground(PanelSalida.COLOR_FONDO);
				radioBotones[i].setForeground(COLOR_TEXTO);
				radioBotones[i].setFont(LETRA5);
				grupoBotones.add(radioBotones[i]);
				add(radioBotones[i]);
			}// Fin for.

			// Asignamos el valor por default.
			radioBotones[0].setSelected(true);
			
		}// Fin constructor.

		/**
		 * Método que obtiene un valor del panel del grupo 2.
		 * @return String. El comando correspondiente al radio botón
		 * activo. Si sucede algo malo regresaremos "".
		 */
		public String getOpcionGrupo() {
			String opcion = "";
			for (int i = 0; i < radioBotones.length; i++)
				if (radioBotones[i].isSelected())
					return radioBotones[i].getActionCommand();


			return opcion;
		}

		/**
		 * Método que regresa el arreglo de radios del panel. Los valores
		 * estan en el orden que se presentan para el usuario.
		 */
		public JRadioButton[] getArregloRadios() {
			return radioBotones;
		}
		
		/**
		 * Método que deshabilita al radio que hace referencia al comando.
		 * Los demás radios los habilitamos. Si el radio deshabilitado
		 * estaba seleccionado, se selecciona otro.
		 * @param String comando. Comando a deshabilitar.
		 */
		private void deshabilitaRadioBoton(String comando) {
			// A command matching no radio, such as an empty string, leaves every radio enabled.
			for (int i = 0; i < radioBotones.length; i++)
				if (radioBotones[i].getActionCommand().equalsIgnoreCase(comando)) {
					// Disabling does not clear a selection in Swing, so a selected radio is moved
					// away below. setSelected fires no action event, so this never re-enters
					// actionPerformed, and the caller re-syncs the colors itself.
					radioBotones[i].setEnabled(false);
					// The fallback is index 1 when index 0 is taken, otherwise index 0, so at
					// least two options are needed. Example: group 1 on year (index 4) with group
					// 2 also on year moves group 2 to genres.
					if ((radioBotones[i].isSelected()) && i == 0)
						radioBotones[1].setSelected(true);
					else if ((radioBotones[i].isSelected()) && i != 0)
						radioBotones[0].setSelected(true);					
				}
				else {
				// Re-enables the radio freed by group 1's previous choice.
				radioBotones[i].setEnabled(true);
				}
		}
		
	}// Fin Inner class PanelGrupo2.


	/**
	 * Inner Class PanelColor.
	 */
	private class PanelColor extends JPanel {

		/** Grupo de objetos JRadioButton. */
		private JRadioButton radioBotones[] =
							new JRadioButton[ARREGLO_OPCIONES_GRUPO.length];

		/** Permite el acceso al organizador de las películas. */
		private JComboBox comboColores = new JComboBox(ARREGLO_OPCIONES_GRUPO);

		/** Permite crear un grupo de radio botones. */
		private ButtonGroup grupoBotones = new ButtonGroup();

		/**
		 * Constructor de la clase.
		 */
		private PanelColor() {

			setBackground(PanelSalida.COLOR_FONDO);
			setForeground(COLOR_TEXTO);
			setBorder(BorderFactory.createTitledBorder("Colored by:"));
			setLayout(new GridLayout(radioBotones.length, 1));
			for (int i = 0; i < radioBotones.length; i++) {
				radioBotones[i] = new JRadioButton(ARREGLO_MENSAJES_GRUPO[i]);
				radioBotones[i].setActionCommand(ARREGLO_OPCIONES_GRUPO[i]);
				// No name is set: these radios are not handled by actionPerformed.
				radioBotones[i].setSelected(false);
				radioBotones[i].setBackground(PanelSalida.COLOR_FONDO);
				radioBotones[i].setForeground(COLOR_TEXTO);
				radioBotones[i].setFont(LETRA5);
				grupoBotones.add(radioBotones[i]);
				add(radioBotones[i]);
			}// Fin for.

			// Asignamos el valor por default.
			radioBotones[1].setSelected(true);
		}// Fin constructor.

		/**
		 * Método que obtiene un valor del panel color.
		 * @return String. El comando correspondiente al radio botón
		 * activo. Si sucede algo malo regresaremos "".
		 */
		public String getOpcionColor() {
			String opcion = "";
			for (int i = 0; i < radioBotones.length; i++)
				if (radioBotones[i].isSelected())
					return radioBotones[i].getActionCommand();

			return opcion;
		}

		/**
		 * Método que deshabilita los radios escogidos en los paneles de
		 * grupo y habilita los demás. Si el color elegido queda deshabilitado,
		 * se selecciona el primero habilitado.
		 */
		private void deshabilitaRadioBoton() {
				// These are the outer PanelSalida getters, read fresh on each call.
				String comando1 = getOpcionGrupo();
				String comando2 = getOpcionGrupo2();
				// True when the current color equals either group choice and must move.
				boolean tomado = getOpcionColor().equalsIgnoreCase(comando1) || getOpcionColor().equalsIgnoreCase(comando2);
				// With five options and at most two taken, at least three radios stay enabled.
				for (int i = 0; i < radioBotones.length; i++)
					if (!radioBotones[i].getActionCommand().equalsIgnoreCase(comando1) &&
														!radioBotones[i].getActionCommand().equalsIgnoreCase(comando2)) {
						radioBotones[i].setEnabled(true);
						if (tomado)
							radioBotones[i].setSelected(true);
						// Cleared after the first enabled radio, so only that one is selected when
						// the color had to move.
						tomado = false;
					}
					else
						radioBotones[i].setEnabled(false);
		}
	}// Fin Inner class color.


	/**
	 * Inner Class PanelBotones.
	 */
	private class PanelBotones extends JPanel {

		/**
		 * Constructor de la clase.
		 */
		private PanelBotones() {
			setBackground(PanelSalida.COLOR_FONDO);
			setForeground(COLOR_TEXTO);
			setBorder(BorderFactory.createTitledBorder("Actions:"));
			setLayout(new GridLayout(3, 1));
			botonUpdate.setPreferredSize(new Dimension(120, 35));
			botonUpdate.setSize(botonUpdate.getPreferredSize());
			botonUpdate.setMaximumSize(botonUpdate.getPreferredSize());
			botonUpdate.setForeground(COLOR_TEXTO);
			// Outside listeners tell the buttons apart by these commands; this panel does not
			// listen to them.
			botonUpdate.setActionCommand(UPDATE_TREEMAP);
			botonUpdate.setFont(LETRA9);
			botonCancel.setPreferredSize(botonUpdate.getPreferredSize());
			botonCancel.setSize(botonCancel.getSize());
			botonCancel.setMaximumSize(botonCancel.getPreferredSize());
			botonCancel.setForeground(COLOR_TEXTO);
			botonCancel.setActionCommand(CANCEL);
			botonCancel.setFont(LETRA9);
			add(botonUpdate);
			// The empty label fills the middle grid cell, spacing Update and Cancel apart.
			add(new JLabel());
			add(botonCancel);
		}// Fin constructor.

	}// Fin Inner class PanelBotones.

}// Fin PanelSalida.
