// Stand-in for the host (JEI 15 runtime): loads the @JeiPlugin classes and draws their recipe pages.
package standin.jei;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import standin.host.ClassScan;

public final class JeiPages {
    private static final int MARGIN = 8;
    private static final int HEADER = 14;
    /** JEI draws a recipe's border this far outside its page. */
    private static final int BORDER = 4;

    private final List<IRecipeCategory<?>> categories = new ArrayList<>();
    private final Map<ResourceLocation, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<ResourceLocation, List<ItemStack>> catalysts = new LinkedHashMap<>();

    private JeiPages() {
    }

    public static JeiPages load() {
        JeiPages pages = new JeiPages();
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> type : ClassScan.findAnnotated(JeiPlugin.class)) {
            try {
                plugins.add((IModPlugin) type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Cannot create JEI plugin " + type.getName(), exception);
            }
        }
        IGuiHelper guiHelper = new GuiHelper();
        IJeiHelpers helpers = () -> guiHelper;
        IRecipeCategoryRegistration categoryRegistration = new IRecipeCategoryRegistration() {
            @Override
            public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
                pages.categories.addAll(Arrays.asList(recipeCategories));
            }

            @Override
            public IJeiHelpers getJeiHelpers() {
                return helpers;
            }
        };
        IRecipeRegistration recipeRegistration = new IRecipeRegistration() {
            @Override
            public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
                pages.recipes.computeIfAbsent(recipeType.getUid(), uid -> new ArrayList<>()).addAll(list);
            }
        };
        IRecipeCatalystRegistration catalystRegistration = (stack, recipeTypes) -> {
            for (RecipeType<?> recipeType : recipeTypes) {
                pages.catalysts.computeIfAbsent(recipeType.getUid(), uid -> new ArrayList<>()).add(stack);
            }
        };
        // Only these three registration hooks run, in JEI's order. JEI also calls a plugin's other
        // hooks, such as subtype, GUI-handler and runtime ones, which no plugin receives here.
        plugins.forEach(plugin -> plugin.registerCategories(categoryRegistration));
        plugins.forEach(plugin -> plugin.registerRecipes(recipeRegistration));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(catalystRegistration));
        return pages;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> recipes(RecipeType<T> recipeType) {
        return List.copyOf((List<T>) recipes.getOrDefault(recipeType.getUid(), List.of()));
    }

    public List<ItemStack> catalysts(RecipeType<?> recipeType) {
        return List.copyOf(catalysts.getOrDefault(recipeType.getUid(), List.of()));
    }

    /** One line per page: the category title, then each slot's role, x, y and item ids. */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        for (Page<?> page : pages()) {
            StringBuilder line = new StringBuilder(page.category().getTitle().getString());
            for (Slot slot : page.slots()) {
                String ids = slot.stacks().stream().map(stack -> stack.m_41720_().toString()).collect(Collectors.joining(","));
                line.append("; ").append(slot.role()).append(' ').append(slot.x()).append(' ').append(slot.y())
                    .append(' ').append(ids.isEmpty() ? "-" : ids);
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** Draws every page, category by category, one under another, each under a header line. */
    public void drawAll(Path png) {
        List<Page<?>> pages = pages();
        int width = 200;
        int height = MARGIN;
        for (Page<?> page : pages) {
            // No font metrics in the contract, so the header is sized at about 6 pixels a character.
            width = Math.max(width, Math.max(page.category().getWidth() + 2 * BORDER, header(page).length() * 6) + 2 * MARGIN);
            height += HEADER + page.category().getHeight() + 2 * BORDER + MARGIN;
        }
        GuiGraphics guiGraphics = new GuiGraphics(width, height);
        guiGraphics.m_280509_(0, 0, width, height, 0xFF2B2B2B);
        int y = MARGIN;
        for (Page<?> page : pages) {
            guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237113_(header(page)), MARGIN, y, 0xFFFFFFFF, false);
            y += HEADER + BORDER;
            int x = MARGIN + BORDER;
            int pageWidth = page.category().getWidth();
            int pageHeight = page.category().getHeight();
            guiGraphics.m_280509_(x - BORDER, y - BORDER, x + pageWidth + BORDER, y + pageHeight + BORDER, 0xFF000000);
            guiGraphics.m_280509_(x - BORDER + 1, y - BORDER + 1, x + pageWidth + BORDER - 1, y + pageHeight + BORDER - 1, 0xFFC6C6C6);
            drawPage(guiGraphics, page, x, y);
            y += pageHeight + BORDER + MARGIN;
        }
        guiGraphics.save(png);
    }

    /** A page: its background, then its slots, then the category's own drawing. */
    private static <T> void drawPage(GuiGraphics guiGraphics, Page<T> page, int x, int y) {
        PoseStack pose = guiGraphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(x, y, 0);
        page.category().getBackground().draw(guiGraphics);
        for (Slot slot : page.slots()) {
            // Every slot gets a vanilla-style frame here, whereas JEI draws a slot background only
            // when the category sets one.
            guiGraphics.m_280509_(slot.x() - 1, slot.y() - 1, slot.x() + 17, slot.y() + 17, 0xFF373737);
            guiGraphics.m_280509_(slot.x(), slot.y(), slot.x() + 17, slot.y() + 17, 0xFFFFFFFF);
            guiGraphics.m_280509_(slot.x(), slot.y(), slot.x() + 16, slot.y() + 16, 0xFF8B8B8B);
            // Only the slot's first stack is drawn, where JEI cycles through all of a slot's
            // stacks over time.
            if (!slot.stacks().isEmpty()) {
                guiGraphics.m_280203_(slot.stacks().get(0), slot.x(), slot.y());
            }
        }
        // The category draws with the mouse fixed at 0, 0 and a slot view that overrides none of
        // its methods. JEI passes the real mouse position and the laid-out slots.
        page.category().draw(page.recipe(), new IRecipeSlotsView() { }, guiGraphics, 0, 0);
        pose.m_85849_();
    }

    private String header(Page<?> page) {
        String names = catalysts(page.category().getRecipeType()).stream()
            .map(stack -> stack.m_41786_().getString()).collect(Collectors.joining(", "));
        return page.category().getTitle().getString() + (names.isEmpty() ? "" : "  [" + names + "]");
    }

    private List<Page<?>> pages() {
        List<Page<?>> pages = new ArrayList<>();
        categories.forEach(category -> addPages(category, pages));
        return pages;
    }

    private <T> void addPages(IRecipeCategory<T> category, List<Page<?>> pages) {
        for (T recipe : recipes(category.getRecipeType())) {
            List<Slot> slots = new ArrayList<>();
            IRecipeLayoutBuilder builder = (role, x, y) -> {
                Slot slot = new Slot(role, x, y, new ArrayList<>());
                slots.add(slot);
                return slot;
            };
            category.setRecipe(builder, recipe, new IFocusGroup() { });
            pages.add(new Page<>(category, recipe, slots));
        }
    }

    private record Page<T>(IRecipeCategory<T> category, T recipe, List<Slot> slots) {
    }

    /** A slot keeps only the stacks it would show; empty ones display nothing, as in JEI. */
    private record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            Arrays.stream(ingredient.m_43908_()).forEach(this::addItemStack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack itemStack) {
            if (!itemStack.m_41619_()) {
                stacks.add(itemStack);
            }
            return this;
        }
    }

    private static final class GuiHelper implements IGuiHelper {
        @Override
        public IDrawable createBlankDrawable(int width, int height) {
            return new Drawable(width, height, null);
        }

        @Override
        public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
            // Only item stacks are drawn. Any other ingredient type, which JEI renders through its
            // registered renderer, gets a drawable that shows nothing.
            return new Drawable(16, 16, ingredient instanceof ItemStack stack ? stack : null);
        }
    }

    private record Drawable(int getWidth, int getHeight, ItemStack stack) implements IDrawable {
        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
            if (stack != null) {
                guiGraphics.m_280203_(stack, xOffset, yOffset);
            }
        }
    }
}
