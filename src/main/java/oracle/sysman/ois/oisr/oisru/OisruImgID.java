/*
 * Holds the facility name from which the image bundle's name is built.
 */
package oracle.sysman.ois.oisr.oisru;

/**
 * Shared with OisruImg, the bundle of image paths: the facility plus "Img" gives the name of
 * that bundle, which OisruImage loads.
 */
public interface OisruImgID
{
    static final String facility = "Oisru";
}
