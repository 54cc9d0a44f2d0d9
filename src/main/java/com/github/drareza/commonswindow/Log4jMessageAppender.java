/*
 * append runs on whichever thread logs, builds one timestamped line and picks its color by level,
 * then queues appendToPane on the Swing event thread, which inserts the styled line at the end of
 * the pane's document. The target pane is shared state set through setJTextPane and has to be set
 * before events arrive.
 */
package com.github.drareza.commonswindow;

import org.apache.commons.io.FilenameUtils;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LocationInfo;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Log4j appender that writes colored log lines into a JTextPane.
 */
public class Log4jMessageAppender extends AppenderSkeleton {  

    private JTextPane jTextPane;
      
    @Override
    public void close() {
         
    }

    @Override
    public boolean requiresLayout() {
        // No layout is needed because append formats each line itself.
        return false;
    }

    @Override
    protected void append(LoggingEvent event) {  
    	 
    	// The time stamp is the moment append runs, not the event's own creation time.
    	Date currentTime = Calendar.getInstance().getTime();
    	String formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime);
    	Level level = event.getLevel();
        LocationInfo lInfo = event.getLocationInformation();
        String location = FilenameUtils.removeExtension(lInfo.getFileName()) + "(" + lInfo.getMethodName() + ":" + lInfo.getLineNumber() + ")";
        String message = formatTime + " " + location + " " +  level.toString() + " - " + event.getRenderedMessage() + "\n";
            
        // ERROR is red, WARN and TRACE are blue, and every other level, FATAL included, stays
        // black.
        Color c = Color.BLACK;           
        if (level == Level.ERROR) {
            c = Color.RED;
        }else if (level == Level.WARN || level == Level.TRACE) {
            c = Color.BLUE;
        }
            
        // Called on the logging thread, which may not be the Swing event thread, so the pane is
        // changed later on the event thread.
        final Color color = c;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // jTextPane is read when this runs, not when the event was logged.
                appendToPane(jTextPane, message, color);
            }
        });
    }
      
    public void appendToPane(JTextPane tp, String msg, Color c) {  
        StyleContext sc = StyleContext.getDefaultStyleContext();  
        AttributeSet aset = sc.addAttribute(SimpleAttributeSet.EMPTY, StyleConstants.Foreground, c);  
        aset = sc.addAttribute(aset, StyleConstants.FontFamily, "Lucida Console");  
        aset = sc.addAttribute(aset, StyleConstants.Alignment, StyleConstants.ALIGN_JUSTIFIED);  
          
        // Inserting at the current length adds to the end; moving the caret there first keeps the
        // view on the newest line.
        int len = tp.getDocument().getLength();  
        try {
        	tp.setCaretPosition(len);
        	tp.getDocument().insertString(len, msg, aset);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}          
    }  
  
    public JTextPane getJTextPane() {  
        return jTextPane;
    }  
  
    public void setJTextPane(JTextPane jTextPane) {  
        this.jTextPane = jTextPane;  
    }  
}
