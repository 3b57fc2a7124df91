// Stand-in for the host (Minecraft 1.20.1 with an integrated server): one server level, one player, and the client beside them.
package standin.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.items.IItemHandler;
import standin.jei.JeiPages;

public final class Game {
    public static final int SCREEN_WIDTH = 427;
    public static final int SCREEN_HEIGHT = 240;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.m_129783_();
    public final ServerPlayer player = new ServerPlayer(server, level);
    public final Minecraft client = Minecraft.m_91087_();
    private int mouseX = -1;
    private int mouseY = -1;

    /** Loads the mod (once per run), starts the server with its datapacks and logs the player in. */
    public Game() {
        ModLoader.load();
        loadDatapacks();
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
        server.m_6846_().m_11314_().add(player);
        login();
    }

    public ClientLevel clientLevel() {
        return client.f_91073_;
    }

    public LocalPlayer clientPlayer() {
        return client.f_91074_;
    }

    /**
     * The game sends chunks, block-entity data and the inventory to the client as packets; here
     * block states, update tags and inventory slots are copied straight into the client objects.
     */
    private void login() {
        ClientLevel clientLevel = new ClientLevel();
        level.client = clientLevel;
        level.blockStates().forEach((pos, state) -> clientLevel.m_7731_(pos, state, 3));
        for (BlockEntity blockEntity : level.blockEntities()) {
            clientLevel.m_7702_(blockEntity.m_58899_()).handleUpdateTag(blockEntity.m_5995_());
        }
        client.f_91073_ = clientLevel;
        client.f_91074_ = new LocalPlayer(clientLevel, player);
        client.m_91152_(null);
        syncInventory();
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.m_6846_(), player));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Datapack recipes: datapacks/NAME/data/NAMESPACE/recipes/PATH.json in the game directory. */
    private void loadDatapacks() {
        Map<ResourceLocation, JsonElement> recipes = new LinkedHashMap<>();
        // The game reads each pack, folder or zip, from the world's own datapacks folder and needs
        // its pack.mcmeta; here only loose JSON under the game directory counts.
        Path datapacks = FMLPaths.GAMEDIR.get().resolve("datapacks");
        if (Files.isDirectory(datapacks)) {
            try (Stream<Path> files = Files.walk(datapacks)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".json")).sorted().toList()) {
                    Path relative = datapacks.relativize(file);
                    if (relative.getNameCount() < 5 || !relative.getName(1).toString().equals("data") || !relative.getName(3).toString().equals("recipes")) {
                        continue;
                    }
                    String path = relative.subpath(4, relative.getNameCount()).toString().replace('\\', '/');
                    try (Reader reader = Files.newBufferedReader(file)) {
                        recipes.put(new ResourceLocation(relative.getName(2).toString(), path.substring(0, path.length() - 5)), JsonParser.parseReader(reader));
                    } catch (RuntimeException exception) {
                        System.err.println("Couldn't parse data file " + file + ": " + exception.getMessage());
                    }
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        server.m_129894_().m_5787_(recipes);
    }

    public static <T> T lookup(MappedRegistry<T> registry, String name) {
        ResourceLocation id = ResourceLocation.m_135820_(name);
        if (id == null || !registry.containsKey(id)) {
            throw new IllegalArgumentException("Unknown " + registry.getRegistryKey().location().m_135815_() + " '" + name + "'");
        }
        return registry.getValue(id);
    }

    /**
     * The game puts the old block back when a listener cancels EntityPlaceEvent; here the new
     * state stays.
     */
    public void place(BlockPos pos, Block block, Direction facing) {
        BlockState state = block.m_49966_();
        if (facing != null && state.m_61138_(LightningRodBlock.f_52588_)) {
            state = state.m_61124_(LightningRodBlock.f_52588_, facing);
        }
        level.m_7731_(pos, state, 3);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state));
    }

    /**
     * A cancelled BreakEvent would keep the block in the game; here it becomes air regardless.
     */
    public void breakBlock(BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player));
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void hold(Item item, int count) {
        player.m_150109_().m_6836_(player.m_150109_().f_35977_, new ItemStack(item, count));
        syncInventory();
    }

    /** The block's use, then, when that passes, the held item's useOn. */
    public InteractionResult use(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // The game first posts PlayerInteractEvent.RightClickBlock and lets a sneaking player with
        // a held item skip the block's use; neither happens here.
        InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos, Direction.UP));
        if (!result.m_19077_()) {
            result = player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_6225_(new UseOnContext(level, pos));
        }
        return result;
    }

    /** Fills the item handler of the block entity there; returns what did not fit. */
    public ItemStack store(BlockPos pos, Item item, int count) {
        BlockEntity blockEntity = level.m_7702_(pos);
        IItemHandler handler = blockEntity == null ? null : blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
        if (handler == null) {
            throw new IllegalArgumentException("No container at " + pos);
        }
        ItemStack remainder = new ItemStack(item, count);
        for (int slot = 0; slot < handler.getSlots() && !remainder.m_41619_(); slot++) {
            remainder = handler.insertItem(slot, remainder, false);
        }
        return remainder;
    }

    public AbstractContainerMenu menu() {
        if (player.f_36096_ == null) {
            throw new IllegalStateException("No menu is open");
        }
        return player.f_36096_;
    }

    /** The player clicks the slot carrying the stack; returns what the slot did not take. */
    public ItemStack put(int slotIndex, Item item, int count) {
        return menu().m_38853_(slotIndex).m_150659_(new ItemStack(item, count), count);
    }

    /** Shift-click, repeated while the same item stays in the slot, as vanilla's quick move does. */
    public void shift(int slotIndex) {
        AbstractContainerMenu menu = menu();
        Slot slot = menu.m_38853_(slotIndex);
        ItemStack moved = menu.m_7648_(player, slotIndex);
        while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved)) {
            moved = menu.m_7648_(player, slotIndex);
        }
        syncInventory();
    }

    public boolean click(int x, int y) {
        if (client.f_91080_ == null) {
            throw new IllegalStateException("No screen is open");
        }
        mouseX = x;
        mouseY = y;
        return client.f_91080_.m_6375_(x, y, 0);
    }

    /** Game ticks: the server's tickers, menu checks and sync, then the client's tickers. */
    public void tick(int count) {
        // Server and client tick in step here, one after the other, rather than on their own
        // threads.
        for (int index = 0; index < count; index++) {
            level.tick();
            if (player.f_36096_ != null) {
                if (!player.f_36096_.m_6875_(player)) {
                    close();
                } else {
                    syncMenu();
                }
            }
            clientLevel().tick();
        }
    }

    /**
     * The game sends changed slots and data slots as packets from broadcastChanges; here they are
     * copied into the client menu directly on each tick.
     */
    private void syncMenu() {
        AbstractContainerMenu server = player.f_36096_;
        AbstractContainerMenu clientMenu = clientPlayer().f_36096_;
        if (clientMenu == null) {
            return;
        }
        for (int index = 0; index < server.dataCount(); index++) {
            clientMenu.m_7511_(index, server.getData(index));
        }
        for (int index = 0; index < server.f_38839_.size(); index++) {
            ItemStack stack = server.m_38853_(index).m_7993_();
            Slot clientSlot = clientMenu.m_38853_(index);
            if (!ItemStack.m_41728_(stack, clientSlot.m_7993_())) {
                clientSlot.m_5852_(stack.m_41777_());
            }
        }
    }

    private void syncInventory() {
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            clientPlayer().m_150109_().m_6836_(slot, player.m_150109_().m_8020_(slot).m_41777_());
        }
    }

    public void close() {
        if (player.f_36096_ != null) {
            player.f_36096_.m_6877_(player);
            player.f_36096_ = null;
        }
        clientPlayer().f_36096_ = null;
        client.m_91152_(null);
        syncInventory();
    }

    public void screen(Path png) {
        if (client.f_91080_ == null) {
            throw new IllegalStateException("No screen is open");
        }
        GuiGraphics graphics = new GuiGraphics(SCREEN_WIDTH, SCREEN_HEIGHT);
        client.f_91080_.m_88315_(graphics, mouseX, mouseY, 0.0F);
        graphics.save(png);
    }

    public JeiPages jei(Path png) {
        JeiPages pages = JeiPages.load();
        pages.drawAll(png);
        return pages;
    }

    /** A datapack reload: recipes are read again and synced to every player. */
    public void reload() {
        loadDatapacks();
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.m_6846_(), null));
    }

    /** Leaving and rejoining: every block entity is saved to NBT and loaded back. */
    public void rejoin() {
        close();
        for (BlockEntity old : level.blockEntities()) {
            CompoundTag tag = old.m_187480_();
            BlockEntity loaded = old.m_58903_().m_155264_(old.m_58899_(), old.m_58900_());
            loaded.m_142466_(tag);
            level.m_151523_(loaded);
        }
        login();
    }

    public List<ItemStack> tab() {
        List<ItemStack> items = new ArrayList<>();
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.getValues()) {
            items.addAll(tab.displayItems());
        }
        return items;
    }

    /** What the client's block-entity renderers draw this frame. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<String> render() {
        client.m_91291_().clear();
        for (BlockEntity blockEntity : clientLevel().blockEntities()) {
            BlockEntityRenderer renderer = BlockEntityRenderers.get((net.minecraft.world.level.block.entity.BlockEntityType) blockEntity.m_58903_());
            if (renderer != null) {
                PoseStack poseStack = new PoseStack();
                BlockPos pos = blockEntity.m_58899_();
                poseStack.m_85837_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                renderer.m_6922_(blockEntity, 0.0F, poseStack, MultiBufferSource.NONE, 15728880, 0);
            }
        }
        return List.copyOf(client.m_91291_().drawn);
    }

    /** The contents of the item handler at a position, one entry per slot. */
    public List<ItemStack> contents(BlockPos pos) {
        List<ItemStack> contents = new ArrayList<>();
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity != null) {
            blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> {
                for (int slot = 0; slot < handler.getSlots(); slot++) {
                    contents.add(handler.getStackInSlot(slot));
                }
            });
        }
        return contents;
    }
}
