// Stand-in for the host (JEI 15 API): makes drawables for recipe categories.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.ingredients.IIngredientType;

public interface IGuiHelper {
    IDrawable createBlankDrawable(int width, int height);

    <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient);
}
