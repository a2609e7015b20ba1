/*
 * A Category that adds no behaviour, created from a name and serializable.
 */
package bbc.mobile.news.model;

import java.io.Serializable;

public class AVCategory extends Category implements Serializable {
    private static final long serialVersionUID = 4180924441029311810L;
    
    public AVCategory(String name) {
        super(name);
    }
    
}
