package cn.com.elterix.homes.bean;

/**
 * A kind of device offered in a list: its name and picture.
 */
public class DeviceTypyList {

    private String name;
    private int image;

    public DeviceTypyList(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
