/*
 * Audio subtype of ItemMedia that ItemContent casts audio relations to; it adds nothing.
 */
package bbc.mobile.news.v3.common.model.content;

import java.io.Serializable;

public class ItemAudio extends ItemMedia implements Serializable {

    private static final long serialVersionUID = 1L;

}
