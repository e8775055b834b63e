/*
 * Immutable pair of a name and a picture path, fixed in the constructor and read only through the
 * getters.
 */
package tai.mengzhu.circle.entity;

public class StorangboxModel {
    private final String name;
    private final String picpath;

    public StorangboxModel(String name, String picpath) {
        this.name = name;
        this.picpath = picpath;
    }

    public String getName() {
        return name;
    }

    public String getPicpath() {
        return picpath;
    }
}
