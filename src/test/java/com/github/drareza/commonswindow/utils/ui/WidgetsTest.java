/*
 * Exercises the smaller widget helpers: the date and time pickers, the combo box, the dialog and
 * frame that close on Escape, the status bar, message dialogs and mnemonics. Swing objects are
 * built on the event thread through edt, and the modal message dialogs are answered by a timer
 * from answer() that is set up before the calls.
 */
package com.github.drareza.commonswindow.utils.ui;

import static com.github.drareza.commonswindow.SwingTestSupport.answer;
import static com.github.drareza.commonswindow.SwingTestSupport.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.lgooddatepicker.components.DatePicker;
import com.github.lgooddatepicker.components.DateTimePicker;
import com.github.lgooddatepicker.components.TimePicker;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

class WidgetsTest {

	@Test
	void pickersStartAtNowInTheGivenFormats() throws Exception {
		edt(() -> {
			DatePicker datePicker = JDateTimePickerUtils.createDatePicker("dd/MM/yyyy");
			assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), datePicker.getText());

			TimePicker timePicker = JDateTimePickerUtils.createTimePicker("HH:mm");
			// Compared within two minutes, so a minute ticking over between creation and the check
			// does not fail the test.
			assertTrue(Duration.between(timePicker.getTime(), LocalTime.now()).abs().toMinutes() < 2);

			DateTimePicker dateTimePicker = JDateTimePickerUtils.createDateTimePicker("yyyy.MM.dd", "HH:mm");
			assertTrue(Duration.between(dateTimePicker.getDateTimePermissive(), LocalDateTime.now()).abs()
					.toMinutes() < 2);
			assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd")),
					dateTimePicker.getDatePicker().getText());
		});
	}

	@Test
	void comboBoxHoldsTheArray() {
		assertEquals("b", new JComboxUtils().createComboBoxFromArray(new Object[] { "a", "b" }).getItemAt(1));
	}

	@Test
	void dialogAndFrameCloseOnEscape() throws Exception {
		edt(() -> {
			JESCDialog dialog = new JESCDialog();
			JCommonWindowFrame frame = new JCommonWindowFrame("frame");
			// Runs the same Escape check on both windows.
			for (Window window : new Window[] { dialog, frame }) {
				window.setVisible(true);
				JRootPane root = ((RootPaneContainer) window).getRootPane();
				// The Escape binding is looked up in the root pane's focused-window input map and
				// its action is run directly, so no key event or focus is needed.
				Object key = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
						.get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
				root.getActionMap().get(key).actionPerformed(new ActionEvent(root, 0, "escape"));
				// No longer displayable means the window was disposed, not just hidden.
				assertFalse(window.isDisplayable());
			}
		});
	}

	@Test
	void statusBarShowsTheDefaultTextAndTheGivenOne() throws Exception {
		edt(() -> {
			JCommonWindowFrame frame = new JCommonWindowFrame();
			// Text set before initStatusBar does not reach the new bar, which starts with Ready.
			frame.setStatusBarText("before the bar is shown");
			frame.initStatusBar();
			// The bar is the component in the content pane's BorderLayout SOUTH slot.
			JLabel statusBar = (JLabel) ((BorderLayout) frame.getContentPane().getLayout())
					.getLayoutComponent(BorderLayout.SOUTH);
			assertEquals("Ready", statusBar.getText());
			frame.setStatusBarText("3 rows");
			assertEquals("3 rows", statusBar.getText());
			frame.setDefaultStatusBarText();
			assertEquals("Ready", statusBar.getText());
		});
	}

	@Test
	void messageDialogsShowAndConfirmReturnsTheAnswer() throws Exception {
		// Six answers for the six modal dialogs in call order: OK for the four messages, then Yes
		// and No for the two confirms.
		List<Object> messages = answer("OK", "OK", "OK", "OK", "Yes", "No");
		int[] answers = new int[2];
		edt(() -> {
			JMessageDialogUtils.warning(null, "t", "warning");
			JMessageDialogUtils.error(null, "t", "error");
			JMessageDialogUtils.info(null, "t", "info");
			JMessageDialogUtils.question(null, "t", "question");
			answers[0] = JMessageDialogUtils.confirm(null, "t", "yes?");
			answers[1] = JMessageDialogUtils.confirm(null, "t", "no?");
		});
		assertEquals(List.of("warning", "error", "info", "question", "yes?", "no?"), messages);
		// Yes gives 0 and No gives 1, the JOptionPane YES_OPTION and NO_OPTION values.
		assertEquals(0, answers[0]);
		assertEquals(1, answers[1]);
	}

	@Test
	void mnemonicsAreSetOffMac() {
		JButton button = new JButton("Open");
		// Index 1 marks the second letter of Open, the p.
		PlatformUIUtils.setMnemonic(button, 'p', 1);
		assertEquals(KeyEvent.VK_P, button.getMnemonic());
		assertEquals(1, button.getDisplayedMnemonicIndex());
		// This is the PlatformUIUtils of the utils package, a different class from the one in this
		// test's package.
		com.github.drareza.commonswindow.utils.PlatformUIUtils.setMnemonic(button, KeyEvent.VK_O);
		assertEquals(KeyEvent.VK_O, button.getMnemonic());
	}
}
