/*
 * Opens each Help dialog with clickWithDialog, checks its title and content, and answers OK so the
 * click can end.
 */
package editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

//Help > Help... and Help > About...
class HelpMenuTest extends EditorUi {

	@Test
	void helpShowsTheHelpPage() throws Exception {
		clickWithDialog("Help...", dialog -> {
			assertEquals("Help", dialog.getTitle());
			JEditorPane page = find(dialog, JEditorPane.class).get(0);
			//the page loads in the background
			for(int i = 0; i < 200 && !page.getText().contains("Paste Tile"); i++) pause();
			// On failure the message shows the whole page text.
			assertTrue(page.getText().contains("Paste Tile"), page.getText());
			answer(dialog, JOptionPane.OK_OPTION);
		});
	}

	@Test
	void aboutShowsWhoMadeTheEditor() throws Exception {
		clickWithDialog("About...", dialog -> {
			assertEquals("About", dialog.getTitle());
			assertTrue(((String)find(dialog, JOptionPane.class).get(0).getMessage()).startsWith("Block3D Level Editor"));
			answer(dialog, JOptionPane.OK_OPTION);
		});
	}
}
