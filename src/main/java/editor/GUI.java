package editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.MissingResourceException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * The visual interface; a JFrame with a JMenu and a board, as well as a Tile Editor.
 */
public class GUI extends JFrame {
    
    
    /**
     * Set by initBoard and written as the "x: " header line by Save and Save As.
     */
    private int xtiles; //Number of columns
    private int ytiles; // Number of rows
    /**
     * Indexed [column][row], i.e. tiles[x][y]; rebuilt by every initBoard call.
     */
    private Tile[][] tiles; // Matrix representation of the level's tiles, with each element holding a Tile object
    private JLabel message; //Status line 
    
    //Holds all the tiles
    private JPanel board = new JPanel();
    private JPanel boardBox = new JPanel();
    
    //Holds all the text fields, labels, and buttons
    private JPanel tool = new JPanel();
    private JPanel toolBox = new JPanel();
    
    //Labels and fields of the fields and buttons in the Tile Editor
    private JLabel itemSelectorLabel = new JLabel("Item:");
    JComboBox itemSelector = new JComboBox();
    private JLabel typeLabel = new JLabel("Type:");
    JTextField typeField = new JTextField(10);
    private JLabel heightRangeLabel = new JLabel("Height Range:");
    JTextField heightRangeStartField = new JTextField(2);
    JTextField heightRangeEndField = new JTextField(2);
    private JLabel attributesLabel = new JLabel("Attributes:");
    JTextField attributesField = new JTextField(8);
    
    //Other references
    final LevelEditor levelEditor; 
    private final Clip click;
    private final Clip tada;
    
    /**
     * Inside the anonymous listeners "this" is the listener, so dialogs and repaints use this
     * field to reach the frame.
     */
    private final GUI gui = this; // Reference to this object to be used in anonymous classes
    /**
     * Stays null until Open or Save As succeeds; Save is only enabled after one of them, which is
     * what lets Save use this without a check.
     */
    private File savefile; //The current file, if one exists
    
    /**
     * Constructor for GUI.
     * A message line and two JPanels are created and the layout of the
     * GUI frame is specified using a BorderLayout.
     * @param levelEditor - The LevelEditor instance responsible for tracking level 
     * events and talking to the GUI
     */
    GUI(LevelEditor levelEditor) {
        this.levelEditor = levelEditor;
        savefile = null;
        
        // Menu bar for the window
        JMenuBar mb = new JMenuBar();
        
        //Groups of dropdown menu items
        JMenu menu; 
        
        //==================================
        //=============FILE MENU============
        //==================================
        menu = new JMenu("File");
        
		//Individual items in the dropdown menu
        JMenuItem newItem = new JMenuItem("New");
		JMenuItem openItem = new JMenuItem("Open");
		JMenuItem saveItem = new JMenuItem("Save");
		JMenuItem saveAsItem = new JMenuItem("Save As...");
        // One chooser is shared by Open and Save As, so both start in the directory used last.
        JFileChooser chooser = new JFileChooser(); //Used by Open and Save As
        
        JLabel xtileslabel = new JLabel("columns: ");
        // Default level size is 16 columns by 12 rows; the panel is reused, so later New dialogs
        // show the last values typed.
        JTextField xtilesfield = new JTextField("16");
        JLabel ytileslabel = new JLabel("rows: ");
        JTextField ytilesfield = new JTextField("12");
        JPanel fieldpanel = new JPanel();
        fieldpanel.add(xtileslabel);
        fieldpanel.add(xtilesfield);
        fieldpanel.add(ytileslabel);
        fieldpanel.add(ytilesfield);
        
        //====================NEW====================
		newItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
                int ok = JOptionPane.showConfirmDialog(gui, fieldpanel,
                "Choose Level Size", JOptionPane.OK_CANCEL_OPTION);
                if (ok != JOptionPane.OK_OPTION) return;
                try {
                    // Non-numeric input and sizes below one are reported here; initBoard refuses the
                    // latter before the board is touched.
                    int xtiles = Integer.parseInt(xtilesfield.getText());
                    int ytiles = Integer.parseInt(ytilesfield.getText());
                    initBoard(xtiles, ytiles, new ArrayList<String>());
                    // A new level has no file yet, so Save stays off until Save As picks one.
                    saveItem.setEnabled(false);
                }
                catch (IllegalArgumentException iae) {
                    message("Illegal value");
                }
			}
		}); //end of new action
		newItem.setToolTipText("Create a new level");
		newItem.setAccelerator(KeyStroke.getKeyStroke('N', InputEvent.CTRL_MASK));
        menu.add(newItem);
		
        //====================OPEN===================
		openItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                chooser.setDialogTitle("Select Level File");
                int returnVal = chooser.showOpenDialog(gui);
                if (returnVal != JFileChooser.APPROVE_OPTION) return;
                
                File inputFile = chooser.getSelectedFile();
                try (BufferedReader reader = new BufferedReader(new FileReader(inputFile))) {
                    // File format: line 1 is "x: N", line 2 is "y: N", then one item per line as
                    // written by Item.toString, e.g. "redblock: 3 5 0 2 NONE".
                    int xtiles = Integer.parseInt(reader.readLine().split(": ")[1]);
                    int ytiles = Integer.parseInt(reader.readLine().split(": ")[1]);
                
                    ArrayList<String> itemsList = new ArrayList<String>();
                    String line;
                    while ((line = reader.readLine()) != null) itemsList.add(line);
                
                
                    // Any failure here, from a missing line, a bad number or an item outside the
                    // grid, lands in the catch below and is reported as an invalid file.
                    initBoard(xtiles, ytiles, itemsList);
                }
                catch (Exception ex) {
                    message("Invalid file "+inputFile.getName());
                    return;
                }
                message("File "+inputFile.getName()+" successfully read");
                // The file becomes the Save target only after it was read without error.
                savefile = inputFile;
                saveItem.setEnabled(true);
                gui.repaint();
            }
        }); //end of open action
        openItem.setToolTipText("Read a level from a file");
        openItem.setAccelerator(KeyStroke.getKeyStroke('O', InputEvent.CTRL_MASK));
        menu.add(openItem);
        
        menu.addSeparator();
        
        //====================SAVE===================
        saveItem.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                PrintStream out = null;
                File file = savefile;
                try {
                    out = new PrintStream(file);
                }
                catch (FileNotFoundException exc) {
                    message("Cannot write file "+file.getName());
                    if (out != null) out.close();
                    return;
                }
                // These two header lines must match what Open parses: "x: " then "y: ".
                out.println("x: "+xtiles);
                out.println("y: "+ytiles);
                // Items are written column by column; the order does not matter when loading
                // because each line carries its own coordinates.
                for (int i = 0; i < xtiles; i++)
                    for (int j = 0; j < ytiles; j++)
                        for (Item item : tiles[i][j].getItems())
                            if (!item.getType().equals(Item.BLANK)) // Don't save useless items
                                out.println(item);
                out.close();
                message("File "+file.getAbsolutePath()+" successfully written");
            }
        });
        saveItem.setEnabled(false);
        saveItem.setToolTipText("Save the current state of the level");
        // Ctrl+S is already taken by Save Item, so Save uses Ctrl+Shift+S.
        saveItem.setAccelerator(KeyStroke.getKeyStroke('S', InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        menu.add(saveItem);
        
        //====================SAVE AS=================
		saveAsItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
                PrintStream out = null;
                chooser.setDialogTitle("Select Save File");
                int ok = chooser.showSaveDialog(gui);
                if (ok != JFileChooser.APPROVE_OPTION) return;
                
                File file = chooser.getSelectedFile();
                
                // Append a .txt extension when the name has none
                if (file.getName().lastIndexOf(".") < 0)
                    file = new File(file.getAbsolutePath()+".txt");
                
                // Checked after the extension is added, so the prompt concerns the file that will
                // really be written.
                if (file.exists()) {
                    String msg = "File "+file.getName()+" exists; overwrite?";
                    ok = JOptionPane.showConfirmDialog(gui, msg,
                                                       "", JOptionPane.YES_NO_OPTION);
                    if (ok != JOptionPane.YES_OPTION) return;
                }
                
                try {
                    out = new PrintStream(file);
                }
                catch (FileNotFoundException exc) {
                    message("Cannot write file "+file.getName());
                    if (out != null) out.close();
                    return;
                }
                // Same output as Save; the two blocks must stay in step with each other and with
                // the parser in initBoard.
                out.println("x: "+xtiles);
                out.println("y: "+ytiles);
                for (int i = 0; i < xtiles; i++)
                    for (int j = 0; j < ytiles; j++)
                        for (Item item : tiles[i][j].getItems())
                            if (!item.getType().equals(Item.BLANK)) // Don't save useless items
                                out.println(item);
                out.close();
                message("File "+file.getName()+" successfully written");
                savefile = file;
                saveItem.setEnabled(true);
			}
		});
		saveAsItem.setToolTipText("Save the current state of the level");
		// Ctrl+A is taken by Add Item, hence the Shift modifier.
		saveAsItem.setAccelerator(KeyStroke.getKeyStroke('A', InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        menu.add(saveAsItem);
        
        menu.addSeparator();
        
        //====================QUIT=====================
		JMenuItem menuItem = new JMenuItem("Quit");
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
            }
        });
		menuItem.setToolTipText("Quit the program");
		menuItem.setAccelerator(KeyStroke.getKeyStroke('Q', InputEvent.CTRL_MASK));
		menu.add(menuItem);
        
        mb.add(menu);
        
        
        //==================================
        //=============EDIT MENU============
        //==================================
        menu = new JMenu("Edit");
        
        //================SAVE ITEM-===================
        menuItem = new JMenuItem("Save Item");
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                Tile tile = levelEditor.getSelectedTile();
                // Edits apply to the item chosen in the Item selector, as recorded on the tile.
                Item item = tile.getItems().get(tile.getSelectedItemNumber());
                // The height fields must hold integers; both are parsed before the item is changed.
                int heightRangeStart, heightRangeEnd;
                try {
                    heightRangeStart = Integer.parseInt(heightRangeStartField.getText());
                    heightRangeEnd = Integer.parseInt(heightRangeEndField.getText());
                }
                catch (NumberFormatException nfe) {
                    message("Illegal value");
                    return;
                }
                item.setType(typeField.getText());
                item.setHeightRangeStart(heightRangeStart);
                item.setHeightRangeEnd(heightRangeEnd);
                item.setAttributes(attributesField.getText());
                // Recolors the tile from this item, so the tile shows the colors of the last item
                // saved.
                updateTile(tile, item);
                message("Saved item.");
                gui.repaint();
            }
        });
        menuItem.setToolTipText("Save selected item");
        menuItem.setAccelerator(KeyStroke.getKeyStroke('S', InputEvent.CTRL_MASK));
		menu.add(menuItem);
        
        menu.addSeparator();
        
        //=================ADD ITEM====================
        menuItem = new JMenuItem("Add Item");
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                Tile tile = levelEditor.getSelectedTile();
                // New items start as BLANK with heights 0 and a single-token attribute "NONE", so
                // their toString line stays loadable; BLANK items are left out of saved files.
                Item item = new Item(tile.getx(), tile.gety(), Item.BLANK, 0, 0, "NONE");
                tile.addItem(item);
                // Selects the item just appended, which is the last index.
                tile.setSelectedItemNumber(tile.getItems().size()-1);
                updateTools(tile);
                message("Added new item.");
                gui.repaint();
            }
        });
        menuItem.setToolTipText("Add new item");
        menuItem.setAccelerator(KeyStroke.getKeyStroke('A', InputEvent.CTRL_MASK));
		menu.add(menuItem);
        
        //================DELETE ITEM==================
        menuItem = new JMenuItem("Delete Item");
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                Tile tile = levelEditor.getSelectedTile();
                // Every tile keeps at least one item, so removing the only one is refused.
                if (tile.getItems().size() == 1) {
                    message("Cannot delete the last item.");
                    return;
                }
                tile.getItems().remove(tile.getSelectedItemNumber());
                // The removed index may now be past the end, so selection falls back to the first
                // item.
                tile.setSelectedItemNumber(0);
                updateTools(tile);
                message("Deleted item.");
                gui.repaint();
            }
        });
        menuItem.setToolTipText("Delete selected item");
        menuItem.setAccelerator(KeyStroke.getKeyStroke('D', InputEvent.CTRL_MASK));
		menu.add(menuItem);
        
        menu.addSeparator();
        
        //=================COPY TILE=====================
        menuItem = new JMenuItem("Copy Tile");
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                levelEditor.copyTile();
                message("Copied tile.");
                gui.repaint();
            }
        });
        menuItem.setToolTipText("Copy selected tile");
        menuItem.setAccelerator(KeyStroke.getKeyStroke('C', InputEvent.CTRL_MASK));
		menu.add(menuItem);
        
        
        //===================PASTE TILE====================
        menuItem = new JMenuItem("Paste Tile");
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                levelEditor.pasteTile();
                message("Pasted tile.");
                gui.repaint();
            }
        });
        menuItem.setToolTipText("Paste to selected tile");
        menuItem.setAccelerator(KeyStroke.getKeyStroke('V', InputEvent.CTRL_MASK));
		menu.add(menuItem);

        mb.add(menu);
        
        
        //==================================
        //=============OPTIONS MENU=========
        //==================================
        menu = new JMenu("Options");
        
        //===================MUTE===========================
        final JCheckBoxMenuItem mute;
        mute = new JCheckBoxMenuItem("Mute");
        mute.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                // Both clips follow the check box: checked means disabled.
                click.setEnabled(!mute.isSelected());
                tada.setEnabled(!mute.isSelected());
            }
        });
        mute.setToolTipText("Toggle sound.");
        mute.setAccelerator(KeyStroke.getKeyStroke('M', InputEvent.CTRL_MASK));
        menu.add(mute);
        
        mb.add(menu);
        
        
        //==================================
        //==============HELP MENU===========
        //==================================
		menu = new JMenu("Help");
        
        
        //=============HELP==============
		menuItem = new JMenuItem("Help...");
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                JEditorPane helpText = null;
                try { 
                // The help page is loaded from the class path, so it must be packaged under
                // editor/resources.
                helpText = new JEditorPane
                (ClassLoader.getSystemResource("editor/resources/help.htm"));
                }
                catch (IOException ioe) {
                // IOException cannot leave actionPerformed, so it is rethrown as the unchecked
                // MissingResourceException.
                throw new MissingResourceException("Missing help file", null, null);
                }
                helpText.setPreferredSize(new Dimension(800, 500));
                JScrollPane helpPane = new JScrollPane(helpText,
                                                       JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                       JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                
                JOptionPane.showMessageDialog(gui, helpPane, "Help", JOptionPane.INFORMATION_MESSAGE);
			}
		}); //end of help action
		menu.add(menuItem);
        
        
        //==============ABOUT==============
        menu.addSeparator();
        menuItem = new JMenuItem("About...");
        menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                final String ABOUT =
                "Block3D Level Editor\n"+
                "CIS 4002 Fall 2010\nThe Editor Team";
                JOptionPane.showMessageDialog(gui, ABOUT, "About",
                                              JOptionPane.INFORMATION_MESSAGE);
			}
        });
        menu.add(menuItem);

        mb.add(menu);

        setJMenuBar(mb);
        
        //Create the message line and flush it to the south
        message = new JLabel();
        message.setBackground(Color.GRAY);
        //Align the text to the left
        message.setHorizontalAlignment(SwingConstants.LEFT);
        // Gives the label a single space, so the status line keeps its height before any real
        // message.
        message("");
        
        /*# PREPARE THE MAIN PANELS #*/
        //Set up the main window GUI
        setLayout(new BorderLayout());
        setBackground(Color.GRAY);
        //Flush the message label to the south and the tool box to the east
        add(message, BorderLayout.SOUTH);
        // Empty panels pad the west and north edges of the window.
        add(new JPanel(), BorderLayout.WEST);
        add(toolBox, BorderLayout.EAST);
        add(new JPanel(), BorderLayout.NORTH);
        
        //The board itself flushed to the center
        add(boardBox, BorderLayout.CENTER);
        // With a vertical BoxLayout the board is held to its maximum size, 40 pixels per tile,
        // instead of stretching to fill the center.
        boardBox.setLayout(new BoxLayout(boardBox, BoxLayout.Y_AXIS));
        board.setAlignmentX(CENTER_ALIGNMENT);
        boardBox.add(board);
        
        //The tool box, a panel on the side of the window with editing tools.
        toolBox.setLayout(new BoxLayout(toolBox, BoxLayout.X_AXIS));
        tool.setAlignmentX(CENTER_ALIGNMENT);
        toolBox.add(tool);
        // 10-pixel gap between the tool panel and the window's right edge.
        toolBox.add(Box.createRigidArea(new Dimension(10, 0)));
        
        setTitle("Block3D Level Editor");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // The frame is not resizable; initBoard calls pack to fit it to each new board.
        setResizable(false);

        //Sound clips
        click = new Clip("click.wav");
        tada = new Clip("tada.wav");

        // Must come after everything else is added, since initTools packs the frame and makes it
        // visible.
        initTools();
    }
    
    /**
     * Initalize the editing tools' panel
     */
    void initTools(){
        tool.setLayout(new FlowLayout(FlowLayout.LEFT));
        // The panel is 200 wide and each rigid area is 200 wide, so every label and field group
        // wraps onto its own FlowLayout row.
        tool.setPreferredSize(new Dimension(200, 120)); // 200 wide for rigid areas
            tool.add(itemSelectorLabel);
            tool.add(itemSelector);
            // The LevelEditor receives the selector's changes and the Enter key from each text
            // field.
            itemSelector.addActionListener(levelEditor);
            tool.add(Box.createRigidArea(new Dimension(200, 0)));
            tool.add(typeLabel);
            tool.add(typeField);
            typeField.addActionListener(levelEditor);
            tool.add(Box.createRigidArea(new Dimension(200, 0)));
            tool.add(heightRangeLabel);
            tool.add(heightRangeStartField);
            heightRangeStartField.addActionListener(levelEditor);
            tool.add(heightRangeEndField);
            heightRangeEndField.addActionListener(levelEditor);
            tool.add(Box.createRigidArea(new Dimension(200, 0)));
            tool.add(attributesLabel);
            tool.add(attributesField);
            attributesField.addActionListener(levelEditor);
        tool.setBackground(Color.LIGHT_GRAY);
        pack();
        setVisible(true);
    }
    
    /**
     * Updates the tool panels to reflect a new selected tile.
     * @param tile - The now-selected through last clicked tile
     */
    void updateTools(Tile tile) {
        // initBoard disables the tools, so the first tile selection after it turns them back on.
        if (!itemSelector.isEnabled()) enableTools();
        // The model is rebuilt from the tile's item list, so the selector index always matches the
        // tile's item index.
        itemSelector.setModel(new DefaultComboBoxModel<String>(tile.getItemSelectionArray()));
        itemSelector.setSelectedIndex(tile.getSelectedItemNumber());
    }
    
    /**
     * Update the Item's tile to reflect changes in the Item selected
     * @param tile 
     * @param item
     */
    void updateTile(Tile tile, Item item) {
        // Takes the selected index from the combo box, which updateTools keeps in line with this
        // tile's items.
        tile.setSelectedItemNumber(gui.itemSelector.getSelectedIndex());
        tile.setTextColor(item.getTextColor());
        tile.setTileIcon(item.getTileColor());
    }
    
    /**
     * Update the tools to reflect a new selected item when the drop-down menu is changed
     * @param item The currently selected item
     */
    void updateItemFields(Item item) {
        typeField.setText(item.getType());
        // Numbers are shown as plain decimal text, which Save Item parses back with
        // Integer.parseInt.
        heightRangeStartField.setText(""+item.getHeightRangeStart());
        heightRangeEndField.setText(""+item.getHeightRangeEnd());
        attributesField.setText(item.getAttributes());
    }
    
    /**
     * Enables tool editing fields
     */
    void enableTools() {
        setToolsEnabled(true);
    }
    
    /**
     * Disables tool editing fields
     */
    void disableTools() {
        setToolsEnabled(false);
    }
    
    /**
     * Change the enable status of the tool editing fields
     */
    void setToolsEnabled(boolean enabled) {
        itemSelector.setEnabled(enabled);
        typeField.setEnabled(enabled);
        heightRangeStartField.setEnabled(enabled);
        heightRangeEndField.setEnabled(enabled);
        attributesField.setEnabled(enabled);
    }
    
    /**
     * Reset the tool editing fields to blank; for initializing a new board
     */
    void resetTools() {
        // One placeholder entry keeps the selector's model non-empty until a tile is selected.
        itemSelector.setModel(new DefaultComboBoxModel<String>(new String[]{" "}));
        typeField.setText("");
        heightRangeStartField.setText("");
        heightRangeEndField.setText("");
        attributesField.setText("");
    }
    
    /**
     * Initializes the board to a grid of tiles, placing the given items and filling the rest with blank tiles
     * @param xtiles Number of columns
     * @param ytiles Number of rows
     * @param itemsList List of items read from a file
     */
    void initBoard(int xtiles, int ytiles, ArrayList<String> itemsList) {
        // A bad size or item line throws here, before the shown board is touched.
        if (xtiles < 1 || ytiles < 1) throw new IllegalArgumentException("Illegal board size");
        Tile[][] tiles = new Tile[xtiles][ytiles];
        
        //=============================================
        //=========NON-BLANK ITEM PLACEMENT============
        //=============================================
        for (String itemDescription : itemsList) { //for: non-blank item list
            // Splits "redblock: 3 5 0 2 NONE" into type "redblock", x 3, y 5, heights 0 to 2 and
            // attributes "NONE"; the attributes are the rest of the line, spaces included, and may
            // be empty.
            String[] parts = itemDescription.split(": ");
            String[] attributes = parts[1].split(" ", 5);
            String type = parts[0];
            int x = Integer.parseInt(attributes[0]);
            int y = Integer.parseInt(attributes[1]);
            int heightRangeStart = Integer.parseInt(attributes[2]);
            int heightRangeEnd = Integer.parseInt(attributes[3]);
            String itemAttributes = attributes[4];
            
            Item item = new Item(x, y, type, heightRangeStart, heightRangeEnd,
                                 itemAttributes);
            
            // The first item at a cell creates its tile; later items at the same cell are stacked
            // onto it in file order.
            if (tiles[x][y] == null)
                tiles[x][y] = new Tile(levelEditor, x, y, item);
            else tiles[x][y].addItem(item);
        } //end for (item placement)
        
        // Hidden while tiles are replaced; shown again after pack at the end.
        setVisible(false);
        this.xtiles = xtiles;
        this.ytiles = ytiles;
        // The old tiles are discarded, so any selection that points into them is cleared first.
        levelEditor.clearTileSelection();
        this.resetTools();
        this.disableTools();
        
        board.removeAll(); // Clear previous tiles, if present
        // GridLayout takes rows first and fills row by row, which is why the placement loop below
        // runs j outer and i inner.
        board.setLayout(new GridLayout(ytiles, xtiles));
        // 40 pixels per tile, e.g. 16 by 12 tiles gives at most 640 by 480.
        board.setMaximumSize(new Dimension(xtiles*Tile.SIZE, ytiles*Tile.SIZE));
        this.tiles = tiles;
        
        //========================================
        //============TILE PLACEMENT==============
        //========================================
        for (int j = 0; j < ytiles; j++) { //for: tiles (rows)
            for (int i = 0; i < xtiles; i++) { //for: tiles (columns)
                // Cells with no listed item get a fresh tile, so every grid position holds a Tile
                // before the board is shown.
                if (tiles[i][j] == null) tiles[i][j] = new Tile(levelEditor, i, j);
                board.add(tiles[i][j]);
            } //end for (tile columns)
        } //end for (tile rows)
        
        // Resizes the window to the new board.
        pack();
        setVisible(true);
    }
    
    
    /**
     * Puts a message in the message area.
     *
     * @param text    the message text to display
     */
    void message(String text) {
        //Append space to the message so empty messages will not mess up the layout
        message.setText(" "+text);
    }
    
    /**
     * Play the one-click sound
     */
    public void playClick() {
        click.play();
    }
    
}
