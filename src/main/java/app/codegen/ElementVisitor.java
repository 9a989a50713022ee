/*
 * Callbacks run on entering and on leaving an element.
 */
package app.codegen;

import elements.Element;

public interface ElementVisitor<T> {
    void enter(Element element);

    void exit(Element element);
}
