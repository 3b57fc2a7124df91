// Stand-in for the host (JEI 15 API): the view of a recipe's slots passed to IRecipeCategory.draw.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
