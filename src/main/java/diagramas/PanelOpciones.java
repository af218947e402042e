package diagramas;

import data.DatosFile;
import data.DatosVar;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import kernel.Sesion;

import utils.LeastSquareError;
import utils.Translator;

/**
 * Columna de opciones del diagrama de puntos: muestra el color de la ventana
 * y ordena las parejas de variables segun la medida elegida (ninguna,
 * correlacion o error cuadratico medio de un ajuste lineal o cuadratico).
 */
public class PanelOpciones extends JPanel {

	private static final long serialVersionUID = 8190413763574069212L;

	// medidas de ordenacion, en el orden de los botones
	private static final int NINGUNA = 0;
	private static final int CORRELACION = 1;
	private static final int LINEAL = 2;
	private static final int CUADRATICO = 3;

	private Sesion sesion;
	private PanelDiagramaPuntos panelDiagrama;
	// muestra el color de la ventana
	JLabel color = new JLabel(" ");
	JRadioButton[] botones = new JRadioButton[4];

	public PanelOpciones(Sesion sesion, PanelDiagramaPuntos panelDiagrama, double ancho, double alto) {
		this.sesion = sesion;
		this.panelDiagrama = panelDiagrama;
		setPreferredSize(new Dimension((int) ancho, (int) alto));
		setSize((int) ancho, (int) alto);
		setLayout(new GridLayout(0, 1));
		color.setOpaque(true);
		add(color);
		add(new JLabel(Translator.instance.scatterLabels.getString("s4")));
		ButtonGroup grupo = new ButtonGroup();
		for (int i = 0; i < botones.length; i++) {
			// A final copy of i for the listener to capture.
			final int medida = i;
			botones[i] = new JRadioButton(Translator.instance.scatterLabels.getString("s" + (5 + i)));
			botones[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ordenar(medida);
				}
			});
			grupo.add(botones[i]);
			add(botones[i]);
		}
		botones[NINGUNA].setSelected(true);
		setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
	}

	/**
	 * Ordena las parejas de variables (i &lt; j, en el orden de las filas de
	 * PanelTabla.actualizarTabla) por la medida indicada
	 */
	private void ordenar(int medida) {
		DatosFile datos = sesion.getDatos(panelDiagrama.isPersonas());
		if (datos == null)
			return;
		int n = datos.getNumVars();
		// One value per pair i < j. With n = 4 there are 6, in the order (0,1), (0,2), (0,3),
		// (1,2), (1,3), (2,3). With n below 2 the arrays are empty.
		double[] valores = new double[n * (n - 1) / 2];
		LeastSquareError[] curvas = new LeastSquareError[valores.length];
		int k = 0;
		for (int i = 0; i < n - 1; i++) {
			for (int j = i + 1; j < n; j++, k++) {
				if (medida == CORRELACION) {
					valores[k] = correlacion(datos.varAt(i), datos.varAt(j));
				} else if (medida != NINGUNA) {
					// Degree 1 for the linear fit and 2 for the quadratic fit.
					curvas[k] = new LeastSquareError(datos.varAt(i), datos.varAt(j), medida == LINEAL ? 1 : 2);
					valores[k] = curvas[k].getError();
				}
			}
		}
		// setValores supone las filas en el orden de actualizarTabla
		panelDiagrama.getPanelTabla().actualizarTabla();
		panelDiagrama.getPanelTabla().setValores(medida == NINGUNA ? null : valores);
		if (medida == NINGUNA)
			panelDiagrama.getPanelMatriz().setColores(null, null, null);
		// Curves are drawn only for the two fits.
		panelDiagrama.getAreaDiagrama().setCurvas(medida == LINEAL || medida == CUADRATICO ? curvas : null);
		panelDiagrama.getAreaDiagrama().actualizar();
	}

	/** coeficiente de correlacion de Pearson de dos variables */
	private static double correlacion(DatosVar x, DatosVar y) {
		int n = x.size();
		double mx = 0, my = 0;
		for (int i = 0; i < n; i++) {
			// Each value is divided by n as it is summed. y must have at least x.size() values.
			mx += x.datoAt(i) / n;
			my += y.datoAt(i) / n;
		}
		double sxy = 0, sxx = 0, syy = 0;
		for (int i = 0; i < n; i++) {
			sxy += (x.datoAt(i) - mx) * (y.datoAt(i) - my);
			sxx += (x.datoAt(i) - mx) * (x.datoAt(i) - mx);
			syy += (y.datoAt(i) - my) * (y.datoAt(i) - my);
		}
		// A constant variable or empty data gives 0/0, which is NaN. Otherwise the result lies in
		// [-1, 1].
		return sxy / Math.sqrt(sxx * syy);
	}
}
