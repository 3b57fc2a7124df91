/*
 * Runs a copying machine with four slots: input, catalyst, output and upgrade. On each server tick
 * it checks the materials in a fixed order and, if they pass, lets the control mode decide whether
 * this tick counts. It then advances progress, and when progress reaches the current plan's
 * maximum it removes one catalyst and adds a copy of the input to the output, leaving the input in
 * place. The upgrade slot picks the plan, meaning the required catalyst and the tick count (1200,
 * 600 or 40). Progress, status and control mode are saved to the tag, sent to clients through
 * update tags and read by open menus through data; the client tick only spawns particles.
 */
package com.solvabex.CasualCopy.blockentity;

import com.solvabex.CasualCopy.menu.VoidCopyMatrixMenu;
import com.solvabex.CasualCopy.registry.ModBlockEntities;
import com.solvabex.CasualCopy.registry.ModItems;
import com.solvabex.CasualCopy.util.InventoryTransferUtil;
import com.solvabex.CasualCopy.util.VoidCopyConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * 虚空复制矩阵的方块实体。
 *
 * <p>它保存内部四格物品栏和复制进度，真正的配方匹配、催化剂扣减与产物写入都在这里完成。</p>
 */
public class VoidCopyMatrixBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Slot indices into inventory; SLOT_COUNT is one past the highest, and the handler and the
     * loader both size the inventory to it.
     */
    public static final int INPUT_SLOT = 0;
    public static final int CATALYST_SLOT = 1;
    public static final int OUTPUT_SLOT = 2;
    public static final int UPGRADE_SLOT = 3;
    public static final int SLOT_COUNT = 4;
    /**
     * Ticks of READY progress per copy: the default plan, the advanced component plan and the
     * creative component plan respectively.
     */
    public static final int DEFAULT_MAX_PROGRESS = 1200;
    private static final int ADVANCED_MAX_PROGRESS = 600;
    private static final int CREATIVE_MAX_PROGRESS = 40;
    /**
     * Both intervals are taken against the world's game time, not against progress, so pushes and
     * sounds fall on fixed absolute ticks.
     */
    private static final int AUTOMATION_INTERVAL = 8;
    private static final int WORK_SOUND_INTERVAL = 30;
    /**
     * Dust colours for client particles; the second is chosen while the advanced component sits in
     * the upgrade slot.
     */
    private static final DustParticleOptions NORMAL_COPY_DUST = new DustParticleOptions(new Vector3f(0.55F, 0.08F, 1.0F), 1.0F);
    private static final DustParticleOptions ADVANCED_COPY_DUST = new DustParticleOptions(new Vector3f(0.08F, 0.85F, 1.0F), 1.0F);

    /** 复制流程中允许暴露给机器与玩家的物品槽位定义。 */
    private final ItemStackHandler inventory = new ItemStackHandler(SLOT_COUNT) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // The output rejects all outside insertion; copyInputItem still fills it because
            // setStackInSlot does not consult isItemValid.
            return switch (slot) {
                case INPUT_SLOT -> true;
                case CATALYST_SLOT -> ModItems.isCatalyst(stack);
                case OUTPUT_SLOT -> false;
                case UPGRADE_SLOT -> ModItems.isCopyUpgrade(stack);
                default -> false;
            };
        }

        @Override
        public int getSlotLimit(int slot) {
            // Input and upgrade hold at most one item each; the catalyst and output slots keep the
            // handler's default limit.
            return slot == INPUT_SLOT || slot == UPGRADE_SLOT ? 1 : super.getSlotLimit(slot);
        }

        @Override
        protected void onContentsChanged(int slot) {
            // Every slot change, whether from the menu, automation or copyInputItem, also sends a
            // block update so clients see the new input and effects.
            m_6596_();
            syncToClient();
        }
    };

    /** Automation may take items out of the output slot only; the menu and the machine use inventory. */
    private final IItemHandler automationHandler = InventoryTransferUtil.outputOnlyExtraction(inventory, OUTPUT_SLOT);

    /**
     * The optional handed out by getCapability; it is invalidated in invalidateCaps and rebuilt in
     * reviveCaps.
     */
    private LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> automationHandler);
    /**
     * Counts READY ticks in the current run; it returns to 0 when status leaves READY, when the
     * mode changes or when a copy finishes.
     */
    private int progress;
    /**
     * Stored as the CopyStatus id so it can go straight into NBT and data.
     */
    private int status = CopyStatus.IDLE.id;
    private CopyControlMode controlMode = CopyControlMode.ALWAYS;
    /**
     * Pulse-mode state. Latched means an accepted pulse is still running a copy. Consumed means a
     * copy finished while the same signal may still be high, so the machine waits for power to
     * drop before it accepts another pulse.
     */
    private boolean redstonePulseConsumed;
    private boolean redstonePulseLatched;

    /** GUI 数据同步器，承载进度、状态、机器控制模式和免费模式标记。 */
    private final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            // Indices 1, 3 and 5 are computed on every read; only 0, 2 and 4 hold stored fields.
            return switch (index) {
                case 0 -> progress;
                case 1 -> getMaxProgress();
                case 2 -> status;
                case 3 -> VoidCopyConfig.isFreeMode() ? 1 : 0;
                case 4 -> controlMode.id;
                case 5 -> isPowered() ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            // Only stored fields can be written back. A control-mode id goes through byId, so an
            // unknown value becomes ALWAYS.
            switch (index) {
                case 0 -> progress = value;
                case 2 -> status = value;
                case 4 -> controlMode = CopyControlMode.byId(value);
                default -> {
                }
            }
        }

        @Override
        public int m_6499_() {
            // Must cover every index read above, 0 through 5.
            return 6;
        }
    };

    public VoidCopyMatrixBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.VOID_COPY_MATRIX.get(), pos, state);
    }

    /**
     * 复制矩阵的 BlockEntityTicker 入口。
     *
     * <p>服务端负责真正推进和完成复制；客户端只根据同步下来的状态生成视觉粒子。</p>
     */
    public static void tick(Level level, BlockPos pos, BlockState state, VoidCopyMatrixBlockEntity blockEntity) {
        if (level.f_46443_) {
            blockEntity.tickClient();
            return;
        }

        blockEntity.tickServer();
    }

    /**
     * Example with no upgrade in ALWAYS mode: after 1200 consecutive READY ticks one copy is made,
     * progress returns to 0 and the next run starts on the following tick if the status is still
     * READY.
     */
    private void tickServer() {
        int previousStatus = status;
        boolean powered = isPowered();

        // The consumed flag is cleared only once power is off and no pulse is latched. So a signal
        // held high after a finished copy keeps the flag set and yields exactly one copy.
        if (!powered && !redstonePulseLatched) {
            redstonePulseConsumed = false;
        }

        // Runs before the status check, so space freed in a full output slot counts in this same
        // tick.
        if (f_58857_ != null && f_58857_.m_46467_() % AUTOMATION_INTERVAL == 0) {
            moveOneOutputItemBelow();
        }

        CopyStatus currentStatus = getCopyStatus();
        // The control mode can only downgrade READY; material problems are reported as they are
        // and take priority over WAITING_REDSTONE.
        if (currentStatus == CopyStatus.READY) {
            currentStatus = applyControlMode(powered);
        }
        status = currentStatus.id;

        // Any state other than READY drops a pending pulse and discards partial progress, so
        // removing the input or catalyst means starting over. Clients are resynced only when the
        // status id actually changes.
        if (currentStatus != CopyStatus.READY) {
            redstonePulseLatched = false;
            resetProgress();
            if (status != previousStatus) {
                syncToClient();
            }
            return;
        }

        progress++;
        playWorkingSound();
        // Syncs on the first tick of a run or on a status change. Progress between those points
        // reaches open menus through data rather than through block updates.
        if (progress == 1 || status != previousStatus) {
            syncToClient();
        }

        // 进度达到当前方案的上限时完成一次复制。
        if (progress >= getMaxProgress()) {
            // The catalyst is compared with the plan on every tick, but one is removed only here,
            // when the copy completes.
            copyInputItem();
            playCopyCompleteSound();
            // Marks the pulse as used, so a signal that is still high cannot start a second copy.
            if (controlMode == CopyControlMode.REDSTONE_PULSE) {
                redstonePulseLatched = false;
                redstonePulseConsumed = true;
            }
            resetProgress();
            syncToClient();
        }

        m_6596_();
    }

    private void tickClient() {
        if (f_58857_ == null || !isCopyingForEffects()) {
            return;
        }

        long gameTime = f_58857_.m_46467_();
        // Particles appear on even game ticks only, so about half as often as the tick rate.
        if (gameTime % 2 != 0) {
            return;
        }

        DustParticleOptions dust = isAdvancedCopyEffect() ? ADVANCED_COPY_DUST : NORMAL_COPY_DUST;

        double centerX = f_58858_.m_123341_() + 0.5;
        double centerY = f_58858_.m_123342_() + 2.15;
        double centerZ = f_58858_.m_123343_() + 0.5;
        double spin = gameTime * 0.22D;

        // 客户端粒子只负责视觉反馈；真实复制结果仍由服务端完成。
        for (int index = 0; index < 5; index++) {
            double angle = spin + index * Math.PI * 0.4D;
            double radius = 0.55 + (index % 2) * 0.18;
            double x = centerX + Math.cos(angle) * radius;
            double y = centerY + Math.sin(spin + index) * 0.12;
            double z = centerZ + Math.sin(angle) * radius;
            f_58857_.m_7106_(dust, x, y, z, 0.0, 0.01, 0.0);
        }
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public ItemStack getRenderedInputItem() {
        return inventory.getStackInSlot(INPUT_SLOT).m_41777_();
    }

    /**
     * On clients, progress arrives only through update tags, which are sent when a run starts, so
     * progress > 0 there means a run has begun. The creative component suppresses effects, as it
     * does sounds.
     */
    public boolean isCopyingForEffects() {
        return status == CopyStatus.READY.id
                && progress > 0
                && !inventory.getStackInSlot(INPUT_SLOT).m_41619_()
                && !inventory.getStackInSlot(UPGRADE_SLOT).m_150930_(ModItems.CREATIVE_COPY_COMPONENT.get());
    }

    public boolean isAdvancedCopyEffect() {
        return inventory.getStackInSlot(UPGRADE_SLOT).m_150930_(ModItems.ADVANCED_COPY_COMPONENT.get());
    }

    /** 切换机器控制模式，并重置依赖红石边沿或持续供能的旧进度。 */
    public void cycleControlMode() {
        // Cycles ALWAYS, REDSTONE_PULSE, REDSTONE_HELD and back. It clears both pulse flags and
        // partial progress so a run started under the old mode cannot finish under the new one.
        controlMode = controlMode.next();
        redstonePulseConsumed = false;
        redstonePulseLatched = false;
        resetProgress();
        m_6596_();
    }

    /** 将内部物品栏内容抛到世界中。 */
    public void dropInventory() {
        if (f_58857_ == null || f_58857_.f_46443_) {
            return;
        }

        // Every non-empty slot is dropped, including the input and the upgrade, and then cleared
        // so a second call drops nothing.
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            ItemStack stack = inventory.getStackInSlot(slot);
            if (!stack.m_41619_()) {
                Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), stack);
                inventory.setStackInSlot(slot, ItemStack.f_41583_);
            }
        }
    }

    /**
     * Returns the first failure in this order: empty input, blacklisted id, container block item,
     * wrong catalyst for the current plan, no room in the output. READY is returned only if all of
     * these pass; this method never returns IDLE or WAITING_REDSTONE.
     */
    private CopyStatus getCopyStatus() {
        ItemStack input = inventory.getStackInSlot(INPUT_SLOT);
        if (input.m_41619_()) {
            return CopyStatus.MISSING_INPUT;
        }

        if (isBlacklisted(input)) {
            return CopyStatus.BLACKLISTED;
        }

        // Free mode lifts only the container check; blacklisted items are still refused.
        if (!VoidCopyConfig.isFreeMode() && isContainerBlockEntityItem(input)) {
            return CopyStatus.BLOCKED_CONTAINER;
        }

        CopyPlan copyPlan = getCopyPlan();
        ItemStack catalyst = inventory.getStackInSlot(CATALYST_SLOT);
        // Only the catalyst's item type is compared; the count of the plan's stack plays no part.
        if (!catalyst.m_150930_(copyPlan.catalystItem().m_41720_())) {
            return CopyStatus.MISSING_REQUIRED_CATALYST;
        }

        // Built with the same call as in copyInputItem, so this room check matches exactly what
        // completion will add.
        ItemStack copy = input.m_255036_(1);
        ItemStack output = inventory.getStackInSlot(OUTPUT_SLOT);
        if (!canOutput(copy, output)) {
            return CopyStatus.OUTPUT_BLOCKED;
        }

        return CopyStatus.READY;
    }

    private boolean isBlacklisted(ItemStack stack) {
        ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return VoidCopyConfig.isBlacklisted(itemId);
    }

    /**
     * Builds a throwaway block entity from the item's EntityBlock at BlockPos.f_121853_ just to
     * test whether it implements Container. A null or non-Container result lets the item through.
     */
    private boolean isContainerBlockEntityItem(ItemStack stack) {
        if (!(stack.m_41720_() instanceof BlockItem blockItem)
                || !(blockItem.m_40614_() instanceof EntityBlock entityBlock)) {
            return false;
        }

        BlockEntity blockEntity = entityBlock.m_142194_(BlockPos.f_121853_, blockItem.m_40614_().m_49966_());
        return blockEntity instanceof Container;
    }

    /**
     * Passes when the output is empty, or when it matches per m_150942_ and the summed counts stay
     * within output.m_41741_(). For example, 63 + 1 <= 64 passes, while 64 + 1 fails and gives
     * OUTPUT_BLOCKED.
     */
    private boolean canOutput(ItemStack copy, ItemStack output) {
        return output.m_41619_()
                || ItemStack.m_150942_(output, copy)
                && output.m_41613_() + copy.m_41613_() <= output.m_41741_();
    }

    /** 把“当前材料是否满足配方”换算成最终机器状态。 */
    private CopyStatus applyControlMode(boolean powered) {
        // REDSTONE_HELD needs power on every tick. REDSTONE_PULSE latches on a powered tick if no
        // earlier pulse is still marked consumed. Once latched it stays READY after power drops,
        // until the copy completes or the status leaves READY.
        return switch (controlMode) {
            case ALWAYS -> CopyStatus.READY;
            case REDSTONE_HELD -> powered ? CopyStatus.READY : CopyStatus.WAITING_REDSTONE;
            case REDSTONE_PULSE -> {
                if (!redstonePulseLatched && powered && !redstonePulseConsumed) {
                    redstonePulseLatched = true;
                }

                yield redstonePulseLatched ? CopyStatus.READY : CopyStatus.WAITING_REDSTONE;
            }
        };
    }

    private boolean isPowered() {
        return f_58857_ != null && f_58857_.m_276867_(f_58858_);
    }

    private void playWorkingSound() {
        // Plays on game ticks divisible by 30 during a READY run, never with the creative
        // component; the advanced component switches to a different, higher-pitched sound.
        if (f_58857_ == null || f_58857_.m_46467_() % WORK_SOUND_INTERVAL != 0 || isCreativeCopyMode()) {
            return;
        }

        if (isAdvancedCopyEffect()) {
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11737_, SoundSource.BLOCKS, 0.28F, 1.45F);
        } else {
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_12376_, SoundSource.BLOCKS, 0.25F, 1.15F);
        }
    }

    private void playCopyCompleteSound() {
        // Skipped with the creative component; the pitch is 1.55 with the advanced component and
        // 1.05 otherwise.
        if (f_58857_ == null || isCreativeCopyMode()) {
            return;
        }

        float pitch = isAdvancedCopyEffect() ? 1.55F : 1.05F;
        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_144243_, SoundSource.BLOCKS, 0.45F, pitch);
    }

    private boolean isCreativeCopyMode() {
        return inventory.getStackInSlot(UPGRADE_SLOT).m_150930_(ModItems.CREATIVE_COPY_COMPONENT.get());
    }

    /** 执行一次真正的复制落账：扣催化剂、写输出，输入物品保留。 */
    private void copyInputItem() {
        // Called only on a tick where getCopyStatus gave READY, so the catalyst matches the plan
        // and the output has room for the copy.
        ItemStack input = inventory.getStackInSlot(INPUT_SLOT);
        ItemStack output = inventory.getStackInSlot(OUTPUT_SLOT);
        ItemStack copy = input.m_255036_(1);

        inventory.extractItem(CATALYST_SLOT, 1, false);

        // A non-empty output is changed in place with m_41769_ and then written back through
        // setStackInSlot, so onContentsChanged still runs and clients resync.
        if (output.m_41619_()) {
            inventory.setStackInSlot(OUTPUT_SLOT, copy);
        } else {
            output.m_41769_(copy.m_41613_());
            inventory.setStackInSlot(OUTPUT_SLOT, output);
        }
    }

    /**
     * Uses the raw inventory rather than automationHandler and inserts into whatever handler the
     * block entity at f_58858_.m_7495_() exposes on its UP side. Returns false when there is no
     * level, no block entity or no handler.
     */
    private boolean moveOneOutputItemBelow() {
        if (f_58857_ == null) {
            return false;
        }

        BlockEntity below = f_58857_.m_7702_(f_58858_.m_7495_());
        if (below == null) {
            return false;
        }

        return below.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP)
                .map(handler -> InventoryTransferUtil.moveOneItemFromMachine(inventory, OUTPUT_SLOT, handler))
                .orElse(false);
    }

    /**
     * Recomputed from the upgrade slot on every call. Swapping to a faster upgrade mid-run lowers
     * the target at once, so progress already past the new maximum completes on the next READY
     * tick if the catalyst still matches.
     */
    private int getMaxProgress() {
        return getCopyPlan().maxProgress();
    }

    /** 根据升级槽当前安装的强化部件，换算出真正会消耗的催化剂和复制耗时。 */
    private CopyPlan getCopyPlan() {
        // Creative takes precedence over advanced; an empty slot or any other item gives the
        // default plan.
        ItemStack upgrade = inventory.getStackInSlot(UPGRADE_SLOT);
        if (upgrade.m_150930_(ModItems.CREATIVE_COPY_COMPONENT.get())) {
            return new CopyPlan(new ItemStack(ModItems.ORDINARY_CATALYST.get()), CREATIVE_MAX_PROGRESS);
        }

        if (upgrade.m_150930_(ModItems.ADVANCED_COPY_COMPONENT.get())) {
            return new CopyPlan(new ItemStack(ModItems.KALEIDOSCOPIC_CATALYST.get()), ADVANCED_MAX_PROGRESS);
        }

        return new CopyPlan(new ItemStack(ModItems.PRIMORDIAL_CATALYST.get()), DEFAULT_MAX_PROGRESS);
    }

    private void resetProgress() {
        // Does nothing when progress is already zero, so idle ticks never reach m_6596_.
        if (progress != 0) {
            progress = 0;
            m_6596_();
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Saves the inventory, progress, status and control-mode id; the two pulse flags are not
        // saved.
        super.m_183515_(tag);
        tag.m_128365_("Inventory", inventory.serializeNBT());
        tag.m_128405_("Progress", progress);
        tag.m_128405_("Status", status);
        tag.m_128405_("ControlMode", controlMode.id);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        inventory.deserializeNBT(tag.m_128469_("Inventory"));
        // A tag holding fewer slots is grown to SLOT_COUNT so every slot index stays valid. The
        // pulse flags are reset so a reload never resumes a latched pulse.
        if (inventory.getSlots() < SLOT_COUNT) {
            inventory.setSize(SLOT_COUNT);
        }
        progress = tag.m_128451_("Progress");
        status = tag.m_128451_("Status");
        controlMode = CopyControlMode.byId(tag.m_128451_("ControlMode"));
        redstonePulseConsumed = false;
        redstonePulseLatched = false;
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag is built by m_187482_, and handleUpdateTag feeds it back through
        // m_142466_, the same loader used for saved data. Clients therefore get the inventory,
        // progress, status and mode.
        return m_187482_();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    @Nullable
    public Packet m_58483_() {
        return getUpdatePacket();
    }

    private void syncToClient() {
        if (f_58857_ != null && !f_58857_.f_46443_) {
            // Passes the unchanged state as both old and new with flags 3, so clients refresh
            // without any state change; nothing is sent when called on the client.
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Holders of the old optional lose access to automationHandler; reviveCaps wraps the same
        // handler in a fresh optional.
        itemHandler.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        itemHandler = LazyOptional.of(() -> automationHandler);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // The same handler is exposed on every side. Slot rules in isItemValid and getSlotLimit
        // restrict what automation inserts, and only the output can be extracted.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return itemHandler.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.casual_copy.void_copy_matrix");
    }

    @Override
    @Nullable
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // Opened screens read progress, status and the flags through the shared data object, not
        // through the block entity directly.
        return new VoidCopyMatrixMenu(containerId, playerInventory, this, data);
    }

    /**
     * catalystItem only supplies the required item type; maxProgress is the number of READY ticks
     * each copy takes.
     */
    private record CopyPlan(ItemStack catalystItem, int maxProgress) {
    }

    /**
     * Ids are stored in NBT and sent through data, so they must stay stable; byId maps an unknown
     * id to IDLE, which serves only as the starting status.
     */
    public enum CopyStatus {
        IDLE(0, "status.casual_copy.void_copy_matrix.idle"),
        READY(1, "status.casual_copy.void_copy_matrix.ready"),
        MISSING_INPUT(2, "status.casual_copy.void_copy_matrix.missing_input"),
        MISSING_REQUIRED_CATALYST(3, "status.casual_copy.void_copy_matrix.missing_required_catalyst"),
        OUTPUT_BLOCKED(4, "status.casual_copy.void_copy_matrix.output_blocked"),
        BLACKLISTED(5, "status.casual_copy.void_copy_matrix.blacklisted"),
        BLOCKED_CONTAINER(6, "status.casual_copy.void_copy_matrix.blocked_container"),
        WAITING_REDSTONE(7, "status.casual_copy.void_copy_matrix.waiting_redstone");

        private final int id;
        private final String translationKey;

        CopyStatus(int id, String translationKey) {
            this.id = id;
            this.translationKey = translationKey;
        }

        public String getTranslationKey() {
            return translationKey;
        }

        public static CopyStatus byId(int id) {
            for (CopyStatus status : values()) {
                if (status.id == id) {
                    return status;
                }
            }

            return IDLE;
        }
    }

    /**
     * Ids are stored in NBT and sent through data; next cycles through the modes in declaration
     * order, and byId maps an unknown id to ALWAYS.
     */
    public enum CopyControlMode {
        ALWAYS(0, "tooltip.casual_copy.void_copy_matrix.control.always"),
        REDSTONE_PULSE(1, "tooltip.casual_copy.void_copy_matrix.control.redstone_pulse"),
        REDSTONE_HELD(2, "tooltip.casual_copy.void_copy_matrix.control.redstone_held");

        private final int id;
        private final String translationKey;

        CopyControlMode(int id, String translationKey) {
            this.id = id;
            this.translationKey = translationKey;
        }

        public String getTranslationKey() {
            return translationKey;
        }

        public CopyControlMode next() {
            return switch (this) {
                case ALWAYS -> REDSTONE_PULSE;
                case REDSTONE_PULSE -> REDSTONE_HELD;
                case REDSTONE_HELD -> ALWAYS;
            };
        }

        public static CopyControlMode byId(int id) {
            for (CopyControlMode mode : values()) {
                if (mode.id == id) {
                    return mode;
                }
            }

            return ALWAYS;
        }
    }
}
