package com.github.drareza.commonswindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Finds components, answers modal dialogs from a Swing timer and opens popup menus as a user would.
 */
public final class SwingTestSupport {

	public interface EdtTask {
		void run() throws Exception;
	}

	/**
	 * Runs the task on the event thread; modal dialogs it opens are answered by answer().
	 */
	public static void edt(EdtTask task) throws Exception {
		// The task's exception is kept in an array, which the lambda can write to, and rethrown on
		// the caller's thread as it was thrown.
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				task.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	public static <T extends Component> T find(Component root, Class<T> type, Predicate<T> match) {
		if (type.isInstance(root) && match.test(type.cast(root))) {
			return type.cast(root);
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				T found = find(child, type, match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Clicks the given buttons, in order, in the modal dialogs that show up; returns the messages
	 * of the option panes it answered.
	 */
	public static List<Object> answer(String... buttons) {
		Deque<String> left = new ArrayDeque<>(Arrays.asList(buttons));
		List<Object> messages = new ArrayList<>();
		// A Swing timer fires on the event thread, and a modal dialog keeps pumping events there.
		// The timer can therefore click buttons while the code that opened the dialog is blocked.
		Timer timer = new Timer(50, null);
		timer.addActionListener(e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					// Only the next expected button is looked for. With an empty buttons list,
					// peek() is null here as soon as a dialog shows.
					AbstractButton button = find(window, AbstractButton.class, b -> left.peek().equals(b.getText()));
					if (button != null) {
						JOptionPane pane = find(window, JOptionPane.class, p -> true);
						if (pane != null) {
							// A dialog without an option pane still uses up an answer but adds no
							// message.
							messages.add(pane.getMessage());
						}
						// The answer is taken off before the click, so the next tick looks for the
						// following button.
						left.poll();
						button.doClick();
						if (left.isEmpty()) {
							timer.stop();
						}
						// Only one click is made per tick, so a dialog has time to close before
						// the next answer is sought.
						return;
					}
				}
			}
		});
		timer.start();
		// The list fills in on the event thread as dialogs are answered, so read it only after
		// they have closed.
		return messages;
	}

	/**
	 * Sends a popup-trigger press to the component and returns the item of the menu that it shows,
	 * submenus included.
	 */
	public static JMenuItem popupItem(Component invoker, String text) {
		// The event is built with popupTrigger set, so listeners that check isPopupTrigger() show
		// their menu at (5, 5) without a real click.
		invoker.dispatchEvent(new MouseEvent(invoker, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
		for (Window window : Window.getWindows()) {
			// Every window is searched, so the popup is found whether it has a window of its own
			// or not.
			JPopupMenu popup = find(window, JPopupMenu.class, p -> p.isVisible() && p.getInvoker() == invoker);
			if (popup != null) {
				// The menu is hidden again at once; its items still work through doClick.
				popup.setVisible(false);
				return menuItem(popup, text);
			}
		}
		return null;
	}

	private static JMenuItem menuItem(MenuElement element, String text) {
		if (element instanceof JMenuItem && text.equals(((JMenuItem) element).getText())) {
			return (JMenuItem) element;
		}
		// A JMenu's sub-element is its popup and a popup's are its items, so the recursion reaches
		// submenus.
		for (MenuElement child : element.getSubElements()) {
			JMenuItem found = menuItem(child, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
