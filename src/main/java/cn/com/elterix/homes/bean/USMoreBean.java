package cn.com.elterix.homes.bean;

/**
 * One row of the US "More" sheet: its title and description, and the device whose setting it
 * shows. The callers' fourth argument ("description", or "cancel" for the cancel row) repeats
 * what the sheet already knows, so it is not kept.
 */
public class USMoreBean {

    private final String title;
    private final String description;
    private final ThermostatBean bean;

    public USMoreBean(String title, String description, ThermostatBean bean, String tag) {
        this.title = title;
        this.description = description;
        this.bean = bean;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ThermostatBean getBean() {
        return bean;
    }
}
