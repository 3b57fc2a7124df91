// Stand-in for the host (JEI 15 API): the ingredients the player is looking up (always empty here).
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
