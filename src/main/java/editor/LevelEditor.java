package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public class LevelEditor implements ActionListener {

	//This tool creates and edits various text-based game maps.


	public static void main(String[] args) {
		new LevelEditor();
	}


	//GUI class
	private GUI gui = new GUI(this);

	//Currently selected Tile
	private Tile selectedTile;

	//Most recently selected Tile
	private Tile oldSelectedTile;

	//Copied Items of copied tile
	private ArrayList<Item> copiedItems;


	//Initializes board and gui.
	public LevelEditor() {
		gui.initBoard(20, 20, new ArrayList<String>());
	}


	//Button definitions
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() instanceof Tile) {
			//tile button clicked
			if(oldSelectedTile != null) {
				//player clicked on tile, but had previously clicked another tile.
				oldSelectedTile.setSelected(false);
			}
			//update selected tile
			selectedTile = (Tile)(e.getSource());
			selectedTile.setSelected(true);
			//update tools and settings
			gui.updateTools(selectedTile);
			// Remembering this tile lets the next tile click clear its highlight, so only one tile
			// shows as selected.
			oldSelectedTile = selectedTile;
		}
		else if(e.getSource().equals(gui.itemSelector)) {
			//item selector changed
			//update item fields and tile icons
			Item item = selectedTile.getItems().get(gui.itemSelector.getSelectedIndex());
			gui.updateItemFields(item);
			gui.updateTile(selectedTile, item);
			gui.repaint();
			gui.playClick();
		}
		else if(e.getSource().equals(gui.typeField) || e.getSource().equals(gui.heightRangeEndField) || e.getSource().equals(gui.heightRangeStartField) || e.getSource().equals(gui.attributesField)) {
			//item text field submitted.
			//update item information and update tile icons
			Tile tile = selectedTile;
			Item item = tile.getItems().get(tile.getSelectedItemNumber());
			// Both heights are parsed before the item is changed, so non-integer text leaves it as
			// it was.
			int heightRangeStart, heightRangeEnd;
			try {
				heightRangeStart = Integer.parseInt(gui.heightRangeStartField.getText());
				heightRangeEnd = Integer.parseInt(gui.heightRangeEndField.getText());
			}
			catch(NumberFormatException nfe) {
				gui.message("Illegal value");
				return;
			}
			item.setType(gui.typeField.getText());
			item.setHeightRangeStart(heightRangeStart);
			item.setHeightRangeEnd(heightRangeEnd);
			item.setAttributes(gui.attributesField.getText());
			gui.updateTile(tile, item);
			gui.message("Saved item.");
			gui.repaint();
		}
	}


	//util methods

	//clears tile selection
	public void clearTileSelection() {
		selectedTile = null;
		oldSelectedTile = null;
	}

	//returns selected tile
	public Tile getSelectedTile() {
		return selectedTile;
	}

	//copies the selected tile's items
	public void copyTile() {
		copiedItems = new ArrayList<Item>();
		for(Item item : selectedTile.getItems()) {
			// Each item is cloned when copied, so the copied list is separate from the tile's
			// list.
			copiedItems.add(item.clone());
		}
	}


	//pastes the copied tile's items to the selected tile
	public void pasteTile() {
		// Nothing is pasted before the first copyTile call, so the tile keeps its items. Existing
		// items are replaced, not merged.
		if(copiedItems == null) return;
		selectedTile.setItems(new ArrayList<Item>());
		for(Item item : copiedItems) {
			// Cloned again on every paste so that repeated pastes give each tile its own items,
			// moved to that tile's grid position.
			Item newitem = item.clone();
			newitem.setX(selectedTile.getx());
			newitem.setY(selectedTile.gety());
			selectedTile.getItems().add(newitem);
		}
		// The old selected item number may be past the end of the new list.
		selectedTile.setSelectedItemNumber(0);
		//update gui
		gui.updateTools(selectedTile);
	}
}
