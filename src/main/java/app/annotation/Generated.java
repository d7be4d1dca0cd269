package app.annotation;

/** Marks a class that a tool generated. */
public @interface Generated {
}
