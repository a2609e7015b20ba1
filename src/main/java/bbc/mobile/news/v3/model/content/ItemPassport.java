package bbc.mobile.news.v3.model.content;

import java.io.Serializable;

/**
 * The passport block of an item as the content server sends it; read as a whole with its item.
 */
public class ItemPassport implements Serializable {

    private static final long serialVersionUID = 1L;
}
