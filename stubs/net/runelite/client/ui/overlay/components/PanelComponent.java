// Stand-in for the game client: a panel that draws its children one below the other, inside its border.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public Dimension render(Graphics2D graphics) {
        int lineHeight = graphics.getFontMetrics().getHeight();
        int height = Math.max(preferredSize.height, border.y + children.size() * lineHeight + border.height);
        graphics.setColor(new Color(40, 40, 40, 220));
        graphics.fillRect(0, 0, preferredSize.width, height);
        int y = border.y;
        // Children always stack vertically here with no gap; RuneLite's panel can also lay them
        // out horizontally and space them apart.
        for (LayoutableRenderableEntity child : children) {
            graphics.translate(border.x, y);
            int childHeight = child.render(graphics, preferredSize.width - border.x - border.width).height;
            graphics.translate(-border.x, -y);
            y += childHeight;
        }
        return new Dimension(preferredSize.width, height);
    }
}
