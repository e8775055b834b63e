package tai.mengzhu.circle.entity;

public class zwmodel {
    public String path;
    public String title;
    public int type;
    public String optiona;
    public String optionb;
    public String optionc;
    public String optiond;
    /**
     * The 1-based number of the right option.
     */
    public int content;
}
