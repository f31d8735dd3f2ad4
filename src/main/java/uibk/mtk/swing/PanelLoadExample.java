package uibk.mtk.swing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import uibk.mtk.swing.base.TitledPanel;

/**
 * Offers examples in a combo box; the button writes the chosen example's values into the fields.
 */
public class PanelLoadExample extends TitledPanel implements ActionListener {

	JComboBox<String> comboExamples;

	JTextField[] fields;

	/**
	 * values[i][j] goes into fields[j] when options[i] is loaded.
	 */
	String[][] values;

	public PanelLoadExample(String title, String buttonText, String[] options,
			JTextField[] fields, String[][] values) {
		super(title);
		this.fields = fields;
		this.values = values;
		comboExamples = new JComboBox<String>(options);
		JButton buttonLoad = new JButton(buttonText);
		buttonLoad.addActionListener(this);
		add(comboExamples);
		add(buttonLoad);
		setMaximumSize(new Dimension(2000, getPreferredSize().height));
	}

	public void actionPerformed(ActionEvent ev) {
		int selected = comboExamples.getSelectedIndex();
		for (int i = 0; i < fields.length; i++) {
			fields[i].setText(values[selected][i]);
		}
	}
}
