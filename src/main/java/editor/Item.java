package editor;

import java.awt.Color;

/**
 * Data representation for all objects positioned on the LevelEditor board
 */
public class Item
{
    
    //Item types
    static final String BLANK = "blank";
    /**
     * These strings are what files store before ": "; equals makes them case-sensitive.
     */
    static final String PLAYER = "hero";
    static final String WHITE_BLOCK = "whiteblock";
    static final String RED_BLOCK = "redblock";
    static final String GREEN_BLOCK = "greenblock";
    static final String BLUE_BLOCK = "blueblock";
    static final String YELLOW_BLOCK = "yellowblock";
    static final String BLACK_BLOCK = "blackblock";
    static final String GRAY_BLOCK = "grayblock";
    static final String ANUBIS = "anubis";
    static final String WRAITHBLADE = "wraithblade";
    static final String CREEPER = "creeper";
    static final String BLUE_AMMO = "blueammo";
    static final String DESTROY_AMMO = "destroyammo";
    static final String RED_AMMO = "redammo";
    
    private String type;
    private int heightRangeStart;
    private int heightRangeEnd;
    private int x;
    private int y;
    private String attributes;
    
    /**
     * Constructor for objects of class Item
     *
     * @param x                the item's column on the board
     * @param y                the item's row on the board
     * @param type             the item's type
     * @param heightRangeStart the start of the item's height range
     * @param heightRangeEnd   the end of the item's height range
     * @param attributes       the item's attributes
     */
    public Item(int x, int y, String type, int heightRangeStart, int heightRangeEnd, String attributes)
    {
        // No checks are made; any values, including a type the color tables do not list, are
        // accepted.
        this.x = x;
        this.y = y;
        this.setType(type);
        this.setHeightRangeStart(heightRangeStart);
        this.setHeightRangeEnd(heightRangeEnd);
        this.setAttributes(attributes);
    }
    
    public void setType(String type){
        this.type = type;
    }
    
    public String getType() {
        return type;
    }
    
    public void setHeightRangeStart(int heightRangeStart) {
        this.heightRangeStart = heightRangeStart;
    }
    
    public int getHeightRangeStart() {
        return heightRangeStart;
    }
    
    public void setHeightRangeEnd(int heightRangeEnd) {
        this.heightRangeEnd = heightRangeEnd;
    }
    
    public int getHeightRangeEnd() {
        return heightRangeEnd;
    }
    
    public String getAttributes() {
        return attributes;
    }
    
    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }
    
    /**
     * Return the color of the item's tile icon
     */
    public Color getTileColor() {
        // type must be non-null, since equals is called on it.
        if (type.equals(BLANK))
            return Color.LIGHT_GRAY;
        else if (type.equals(PLAYER))
            return Color.MAGENTA;
        else if (type.equals(WHITE_BLOCK))
            return Color.WHITE;
        else if (type.equals(RED_BLOCK))
            return Color.RED;
        else if (type.equals(GREEN_BLOCK))
            return Color.GREEN.darker();
        else if (type.equals(BLUE_BLOCK))
            return Color.BLUE;
        else if (type.equals(YELLOW_BLOCK))
            return Color.YELLOW;
        else if (type.equals(BLACK_BLOCK))
            return Color.BLACK;
        else if (type.equals(GRAY_BLOCK))
            return Color.GRAY;
        else if (type.equals(ANUBIS) || type.equals(WRAITHBLADE) || type.equals(CREEPER))
            return Color.PINK;
        else if (type.equals(BLUE_AMMO) || type.equals(DESTROY_AMMO) || type.equals(RED_AMMO))
            return Color.ORANGE.darker();
        else
            return Color.CYAN; //color for unknown types
        
    } //end getTileColor()
    
    public Color getTextColor() {
        // Only the types listed get non-black text; black and blue blocks get white.
        if (type.equals(BLACK_BLOCK) || type.equals(BLUE_BLOCK))
            return Color.WHITE;
        else if (type.equals(ANUBIS) || type.equals(RED_AMMO))
            return Color.RED;
        else if (type.equals(WRAITHBLADE) || type.equals(BLUE_AMMO))
            return Color.BLUE;
        else
            return Color.BLACK;
    } //end getTextColor(())

    
    
    @Override
    public String toString() {
        // Output must round-trip through initBoard: the type may not contain ": ", while the
        // attributes, last on the line, may hold spaces, e.g. "hero: 2 4 0 1 NONE".
        return type+": "+x+" "+y+" "+heightRangeStart+" "+heightRangeEnd+" "+attributes;
    }
    
    @Override
    public Item clone() {
        // Builds a new Item with the same field values, so changing the copy leaves this item
        // untouched.
        return new Item(x, y, type, heightRangeStart, heightRangeEnd, attributes);
    }
    
    /**
     * x and y go into the saved line, so they must match the tile that holds the item or it loads
     * at another position.
     */
    public void setX(int x) {
        this.x = x;
    }
    
    public void setY(int y) {
        this.y = y;
    }
    
} //end Item
