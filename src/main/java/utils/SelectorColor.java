package utils;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JTextField;

/** Componente para seleccionar el color*/
public class SelectorColor implements ActionListener {
    private JButton boton = null;
    private JTextField muestra;
    private Color color = null;
    
    /** Asigna voton de color y componente donde se desplegara
     * @param boton voton de color
     * @param muestra componente de color
     */    
    public SelectorColor(JButton boton, JTextField muestra) {
        this.boton = boton;
        this.muestra = muestra;
    }

    public SelectorColor(JButton boton, JTextField muestra, Color color) {
        this.boton = boton;
        this.muestra = muestra;
        this.color = color;
    }
    
    /** Asigna color y muestra en caso de que sea presionado el boton
     * @param ae evento de Selecion
     */    
    @Override
    public void actionPerformed(ActionEvent ae) {
        Color newColor = null;
        // The dialog is centred on the button when one was given, otherwise on the sample field.
        // Muestra must never be null, because its background is the colour the dialog starts with.
        if (boton != null) {
            newColor = JColorChooser.showDialog(
                    boton,
                    "Color Chooser",
                    muestra.getBackground());
        }else{
            newColor = JColorChooser.showDialog(
                    muestra,
                    "Color Chooser",
                    muestra.getBackground());
        }
        // si se cancela el dialogo se conserva el color actual
        if (newColor == null) {
            return;
        }
                    
        // The sample and the stored colour change together, and only after a colour is confirmed.
        muestra.setBackground(newColor);
        color = newColor;
    }

}
