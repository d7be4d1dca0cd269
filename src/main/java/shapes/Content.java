package shapes;

import com.airbnb.lottie.model.content.ContentModel;

/** A Lottie shape model: turns itself into the content that draws it. */
public interface Content extends ContentModel {
}
