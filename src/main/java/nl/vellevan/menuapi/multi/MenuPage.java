/*
 * A Menu that remembers which MultiMenu owns it, set once at construction and returned by
 * getParent.
 */
package nl.vellevan.menuapi.multi;

import nl.vellevan.menuapi.Menu;

public class MenuPage extends Menu {

    private MultiMenu parent;

    public MenuPage(String title, int size, MultiMenu parent) {
        super(title, size);
        this.parent = parent;
    }

    public MultiMenu getParent() {
        return this.parent;
    }

}
