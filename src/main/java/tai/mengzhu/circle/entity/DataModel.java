/*
 * Serializable holder of one item's texts and image, all public strings with no logic, so it can
 * travel in an Intent extra.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class DataModel implements Serializable {
    public String title;
    public String des;
    public String img;
    public String content;
    public String movieContentType;
    public String movieType;
    public String rating;
    public String directors;
    public String actors;
    public String locationName;
}
