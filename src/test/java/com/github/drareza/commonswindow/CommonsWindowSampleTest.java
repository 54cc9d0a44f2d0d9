/*
 * Launches the sample window once for all tests, finds its frame and log pane on the event thread,
 * and then drives the real UI: the menus and theme, the hint field, dialog buttons, the log pane's
 * popup and the Edit menu. All tests share that one frame, so tests that change field text or the
 * selected tab set them back before they end. Dialog answers are queued with answer() before the
 * edt call that clicks, because a modal dialog blocks that call until the timer has clicked a
 * button.
 */
package com.github.drareza.commonswindow;

import static com.github.drareza.commonswindow.SwingTestSupport.answer;
import static com.github.drareza.commonswindow.SwingTestSupport.edt;
import static com.github.drareza.commonswindow.SwingTestSupport.find;
import static com.github.drareza.commonswindow.SwingTestSupport.popupItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.drareza.commonswindow.utils.ui.JTextFieldUtils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.Document;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommonsWindowSampleTest {

	private static JFrame frame;
	private static JTextPane logPane;

	@BeforeAll
	static void start() throws Exception {
		// main builds the window; the loop keeps the last showing JFrame it meets.
		CommonsWindowSample.main(new String[0]);
		edt(() -> {
			for (Frame each : Frame.getFrames()) {
				if (each.isShowing() && each instanceof JFrame) {
					frame = (JFrame) each;
				}
			}
			// The first JTextPane found depth-first under the frame is taken as the log pane.
			logPane = find(frame, JTextPane.class, p -> true);
		});
	}

	@AfterAll
	static void stop() {
		frame.dispose();
	}

	@Test
	void opensOnTheLogTabWithPlainMetalMenus() throws Exception {
		edt(() -> {
			assertTrue(UIManager.getLookAndFeel() instanceof MetalLookAndFeel);
			assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof LightOceanTheme);
			JMenuBar bar = frame.getJMenuBar();
			// All three menu names are joined so one assertion checks both their text and their
			// order.
			assertEquals("File Edit Help", bar.getMenu(0).getText() + " " + bar.getMenu(1).getText() + " "
					+ bar.getMenu(2).getText());
			assertTrue(bar.getMenu(0).getFont().isPlain());
			JTabbedPane tabs = find(frame, JTabbedPane.class, t -> true);
			assertEquals(3, tabs.getTabCount());
			// Index 1 is the second of the three tabs, the one the window opens on.
			assertEquals(1, tabs.getSelectedIndex());
		});
	}

	@Test
	void hintShowsOnlyWhileTheFieldIsEmpty() throws Exception {
		edt(() -> {
			// The field is found by class, not by text, because its hint is only painted and
			// getText() stays empty.
			JTextField field = find(frame, JTextFieldUtils.HintTextField.class, f -> true);
			assertEquals("", field.getText());
			// Grey pixels show that the hint was painted; once text is set the count must drop to
			// zero.
			assertTrue(greyPixels(field) > 0);
			field.setText("typed");
			assertEquals("typed", field.getText());
			assertEquals(0, greyPixels(field));
			// Restores the empty field for the other tests that share the frame.
			field.setText("");
		});
	}

	/**
	 * Sizes the field to its preferred size so it has an area to paint, paints it into an
	 * off-screen RGB image, and counts the pixels exactly equal to Color.GRAY, the colour the hint
	 * is drawn in.
	 */
	private static int greyPixels(JTextField field) {
		field.setSize(field.getPreferredSize());
		BufferedImage image = new BufferedImage(field.getWidth(), field.getHeight(), BufferedImage.TYPE_INT_RGB);
		field.paint(image.getGraphics());
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				count += image.getRGB(x, y) == Color.GRAY.getRGB() ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	void openDialogAsksThenInformsAndLogsTheAnswer() throws Exception {
		// Set up before the click: the dialogs are modal, so the edt call returns only after No
		// and then OK have been clicked.
		List<Object> messages = answer("No", "OK");
		edt(() -> find(frame, JButton.class, b -> "open dialog".equals(b.getText())).doClick());
		assertEquals(List.of("sample message", "info"), messages);
		edt(() -> assertTrue(text(logPane).contains("INFO - 1\n")));
	}

	@Test
	void showLogWritesABlueWarningThatThePopupClears() throws Exception {
		edt(() -> find(frame, JButton.class, b -> "show log".equals(b.getText())).doClick());
		edt(() -> {
			String text = text(logPane);
			assertTrue(text.endsWith("WARN - show log 1\n"));
			Color color = StyleConstants.getForeground(logPane.getStyledDocument()
					.getCharacterElement(text.length() - 2).getAttributes());
			assertEquals(Color.BLUE, color);

			// Selects the four letters of the first INFO before Clear Selected; the warning line
			// must survive.
			logPane.select(text.indexOf("INFO"), text.indexOf("INFO") + 4);
			// popupItem has already hidden the popup, so the returned item is clicked directly.
			popupItem(logPane, "Clear Selected").doClick();
			assertFalse(text(logPane).contains("INFO"));
			assertTrue(text(logPane).contains("WARN - show log 1"));

			popupItem(logPane, "Clear All").doClick();
			assertEquals("", text(logPane));
		});
	}

	@Test
	void exitAsksTheMessageBundleQuestion() throws Exception {
		// Answering No must leave the frame showing, so the other tests still have a window.
		List<Object> messages = answer("No");
		// Menu 0 is File.
		edt(() -> menuItem(0, "Exit").doClick());
		assertEquals(List.of("Do you want to quit the window?"), messages);
		assertTrue(frame.isShowing());
	}

	@Test
	void editMenuCutsAndPastesInTheFocusedField() throws Exception {
		JTabbedPane tabs = find(frame, JTabbedPane.class, t -> true);
		JTextField field = find(frame, JTextFieldUtils.HintTextField.class, f -> true);
		edt(() -> {
			// The field is on tab 0, which is selected so the field can take focus.
			tabs.setSelectedIndex(0);
			field.setText("word");
			field.requestFocus();
		});
		// Focus arrives later, so this polls up to 40 times 50 ms, about two seconds, off the
		// event thread so that the focus change can be processed.
		for (int wait = 0; wait < 40 && !field.isFocusOwner(); wait++) {
			Thread.sleep(50);
		}
		edt(() -> {
			field.selectAll();
			// Cut and Paste act on the focused field: the cut empties it, and two pastes put the
			// word back twice.
			menuItem(1, "Cut").doClick();
			assertEquals("", field.getText());
			menuItem(1, "Paste").doClick();
			menuItem(1, "Paste").doClick();
			assertEquals("wordword", field.getText());
			field.setText("");
			// Puts the opening tab back for the other tests.
			tabs.setSelectedIndex(1);
		});
	}

	private static JMenuItem menuItem(int menu, String text) {
		// A menu's items live in its popup menu, so the search starts there.
		return find(frame.getJMenuBar().getMenu(menu).getPopupMenu(), JMenuItem.class, i -> text.equals(i.getText()));
	}

	/**
	 * Returns the pane's whole text, newlines included.
	 */
	private static String text(JTextPane pane) throws Exception {
		Document document = pane.getDocument();
		return document.getText(0, document.getLength());
	}
}
