package nl.vellevan.menuapi.multi;

import nl.vellevan.menuapi.Menu;

public class MenuPage extends Menu {

    private MultiMenu menu;

    /**
     * Each page keeps a reference to the MultiMenu that created it, which getParent returns.
     */
    public MenuPage(String title, int size, MultiMenu m) {
        super(title, size);
        this.menu = m;
    }

    public MultiMenu getParent() {
        return this.menu;
    }

}
