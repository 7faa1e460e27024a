/*
 * Shows a Swing window where the user picks an interval in minutes and an automatic-mode flag,
 * then runs a Background task on its own thread. Start locks the inputs and passes the spinner
 * value and the flag to a new Background. Stop calls stop on it, interrupts the thread and ends
 * the process. The checkbox listener keeps the selected field in step with the checkbox, and init
 * reads that field.
 */
package patrick;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MainWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Both stay null until Start runs init, and deInit dereferences both, so Stop must only be
	 * reachable after init.
	 */
	Background bg = null;
	Thread th1 = null;
	boolean selected = false;

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					MainWindow frame = new MainWindow();
					frame.setVisible(true);
					frame.setTitle("TS-Autosave");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public MainWindow() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The content pane has no layout manager, so every component below is placed by absolute
		// pixel bounds.
		setBounds(100, 100, 450, 300);
		getContentPane().setLayout(null);

		JButton btnstart = new JButton("Start");
		btnstart.setBounds(277, 103, 113, 41);
		getContentPane().add(btnstart);

		JButton btnstop = new JButton("Stop");
		btnstop.setBounds(277, 167, 113, 41);
		getContentPane().add(btnstop);
		// Stop starts disabled, and only init enables it, so deInit cannot run before bg and th1
		// exist.
		btnstop.setEnabled(false);

		JLabel captionIntervall = new JLabel("Intervall eingeben:");
		captionIntervall.setBounds(10, 137, 113, 20);
		getContentPane().add(captionIntervall);

		JLabel logo = new JLabel("");
		// This file is only printed for diagnostics; the displayed icon comes from the classpath
		// resource below.
		File img = new File("logo.png");
		try {
			System.out.println("Bild: " + img.getCanonicalPath() + "exists: " + img.exists());
		} catch (IOException e) {
			e.printStackTrace();
		}
		logo.setIcon(new ImageIcon(MainWindow.class.getResource("/img/logo.png")));
		logo.setBounds(10, 32, 200, 67);
		getContentPane().add(logo);

		JLabel lblMin = new JLabel("min");
		lblMin.setBounds(202, 140, 46, 14);
		getContentPane().add(lblMin);

		JLabel captionAutomatic = new JLabel("Automatik-Modus:");
		captionAutomatic.setBounds(10, 180, 113, 20);
		getContentPane().add(captionAutomatic);

		// Initial value 5, minimum 1, maximum 100, step 1, so the interval handed to Background
		// stays within 1 to 100.
		SpinnerNumberModel m = new SpinnerNumberModel(5, 1, 100, 1);
		JSpinner intervall = new JSpinner(m);
		intervall.setBounds(131, 137, 61, 20);
		getContentPane().add(intervall);
		System.out.println("JSpinner: " + intervall.getValue());
		intervall.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				System.out.println("JSpinner: " + intervall.getValue());
			}
		});

		JCheckBox cheBoAuto = new JCheckBox("");
		cheBoAuto.setBounds(131, 180, 97, 20);
		cheBoAuto.setToolTipText("<html>Der Speichern Dialog wird automatisch mit <b>Ja</b> quittiert.</html>");
		getContentPane().add(cheBoAuto);

		btnstart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				init(intervall, btnstart, btnstop, cheBoAuto);
			}
		});

		btnstop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deInit(intervall, btnstart);
			}
		});

		cheBoAuto.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					System.out.println("cheBo selected");
					selected = true;
				} else {
					System.out.println("cheBo not selected");
					selected = false;
				}
			}
		});

	}

	private void init(JSpinner intervall, JButton btnstart, JButton btnstop, JCheckBox cheBoAuto) {
		System.out.println("init_intervall: " + intervall.getValue());
		intervall.setEnabled(false);
		btnstart.setEnabled(false);
		btnstop.setEnabled(true);
		cheBoAuto.setEnabled(false);
		// The spinner value goes through its string form into an int, for example 5 becomes "5"
		// and then 5.
		int itmp = Integer.valueOf(intervall.getValue().toString());
		System.out.println("itmp: " + itmp);
		// The checkbox state is read once here and passed by value, and the checkbox is disabled
		// above, so later clicks cannot reach a running Background.
		bg = new Background(itmp, selected);
		th1 = new Thread(bg);
		th1.start();

	}

	private void deInit(JSpinner intervall, JButton btnstart) {
		intervall.setEnabled(true);
		btnstart.setEnabled(true);

		// Stop is signalled first, and then the thread is interrupted. System.exit then ends the
		// whole process, so the controls re-enabled above are never used again.
		bg.stop();
		th1.interrupt();
		System.exit(0);
	}
}
