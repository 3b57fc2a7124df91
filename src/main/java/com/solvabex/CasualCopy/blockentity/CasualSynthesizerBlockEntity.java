/*
 * Runs a multiblock synthesizer on the server. Each tick it rechecks the structure pattern on a
 * cooldown, pulls items from the block above and pushes output to the block below every
 * AUTOMATION_INTERVAL ticks, and then advances progress while a matching recipe fits the output
 * slot, crafting when progress reaches maxProgress. A four-slot ItemStackHandler holds two inputs,
 * an output and a catalyst slot. The menu receives that inventory plus an eight-int ContainerData
 * carrying progress and the three slot locks. Each lock keeps a template item so automation routes
 * matching items into that slot first, and the save and load overrides persist inventory, progress
 * and locks.
 */
package com.solvabex.CasualCopy.blockentity;

import com.solvabex.CasualCopy.menu.CasualSynthesizerMenu;
import com.solvabex.CasualCopy.multiblock.CasualSynthesizerPattern;
import com.solvabex.CasualCopy.recipe.CasualSynthesizerRecipe;
import com.solvabex.CasualCopy.recipe.CasualSynthesizerRecipeManager;
import com.solvabex.CasualCopy.registry.ModBlockEntities;
import com.solvabex.CasualCopy.registry.ModItems;
import com.solvabex.CasualCopy.util.InventoryTransferUtil;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class CasualSynthesizerBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Slot indices into inventory. LOCKABLE_SLOT_COUNT covers the two inputs and the consumable
     * slot, which getLockIndex maps to lock indices 0, 1 and 2; the output slot has no lock index.
     */
    public static final int INPUT_SLOT_1 = 0;
    public static final int INPUT_SLOT_2 = 1;
    public static final int OUTPUT_SLOT = 2;
    public static final int CONSUMABLE_SLOT = 3;
    public static final int SLOT_COUNT = 4;
    public static final int LOCKABLE_SLOT_COUNT = 3;

    private static final int STRUCTURE_CHECK_INTERVAL = 20;
    private static final int AUTOMATION_INTERVAL = 8;
    private static final int WORK_SOUND_INTERVAL = 24;
    private static final int DEFAULT_MAX_PROGRESS = 40;
    /**
     * Sent through ContainerData when a lock has no template item; itemStackFromId turns any
     * negative id back into ItemStack.f_41583_.
     */
    private static final int NO_LOCKED_ITEM = -1;
    private static final DustParticleOptions PURPLE_DUST = new DustParticleOptions(new Vector3f(0.55F, 0.08F, 1.0F), 1.15F);

    /**
     * isItemValid lets any item into the inputs, refuses every insert into the output and admits
     * to the consumable slot only stacks that ModItems.isCatalyst accepts. craft fills the output
     * with setStackInSlot, which does not go through isItemValid.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(SLOT_COUNT) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return switch (slot) {
                case INPUT_SLOT_1, INPUT_SLOT_2 -> true;
                case OUTPUT_SLOT -> false;
                case CONSUMABLE_SLOT -> ModItems.isCatalyst(stack);
                default -> false;
            };
        }

        @Override
        protected void onContentsChanged(int slot) {
            // Every slot change reaches the outer block entity's m_6596_, the same call that
            // resetProgress and toggleSlotLock make after changing state.
            CasualSynthesizerBlockEntity.this.m_6596_();
        }
    };

    /** Automation may take items out of the output slot only; the menu and the machine use inventory. */
    private final IItemHandler automationHandler = InventoryTransferUtil.outputOnlyExtraction(inventory, OUTPUT_SLOT);

    /**
     * Wrapped in a LazyOptional so invalidateCaps can cut off neighbours still holding it;
     * reviveCaps builds a fresh one around the same automationHandler.
     */
    private LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> automationHandler);

    /**
     * Counts working ticks for the current craft. maxProgress is copied from the matched recipe on
     * each working tick and stays at DEFAULT_MAX_PROGRESS until a recipe is seen or a saved value
     * is loaded.
     */
    private int progress;
    private int maxProgress = DEFAULT_MAX_PROGRESS;
    private boolean structureValid;
    /**
     * Ticks left until the next pattern check; zero forces a check on the next server tick.
     */
    private int structureCheckCooldown;
    private final boolean[] lockedSlots = new boolean[LOCKABLE_SLOT_COUNT];
    /**
     * One template per lock index, parallel to lockedSlots. The template stays until the lock is
     * toggled off, even after the slot empties, which lets automation refill an empty locked slot
     * with the same item.
     */
    private final ItemStack[] lockedItems = new ItemStack[]{ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};

    // Synced values: 0 progress, 1 max progress, 2-4 lock flags, 5-7 locked item ids
    private final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            // ContainerData carries only ints, so flags are sent as 1 or 0 and templates as
            // registry ids. For example, index 6 reads getLockedItemId(1), the template of
            // INPUT_SLOT_2.
            return switch (index) {
                case 0 -> progress;
                case 1 -> maxProgress;
                case 2, 3, 4 -> lockedSlots[index - 2] ? 1 : 0;
                case 5, 6, 7 -> getLockedItemId(index - 5);
                default -> 0;
            };
        }

        public void m_8050_(int index, int value) {
            // Inverse of the getter. An id is rebuilt as a new ItemStack of that item, so the
            // rebuilt template carries only the item and none of the tag data the server's
            // template had.
            switch (index) {
                case 0 -> progress = value;
                case 1 -> maxProgress = value;
                case 2, 3, 4 -> lockedSlots[index - 2] = value != 0;
                case 5, 6, 7 -> lockedItems[index - 5] = itemStackFromId(value);
                default -> {
                }
            }
        }

        public int m_6499_() {
            // Must match indices 0 through 7, which both accessors handle.
            return 8;
        }
    };

    public CasualSynthesizerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CASUAL_SYNTHESIZER.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CasualSynthesizerBlockEntity blockEntity) {
        // When the level's f_46443_ flag is set the tick does nothing. This check must come first
        // because the level is otherwise cast to ServerLevel.
        if (level.f_46443_) {
            return;
        }

        blockEntity.tickServer((ServerLevel) level);
    }

    private void tickServer(ServerLevel level) {
        // The post-decrement means the check fires at 0 and then skips 20 ticks while the counter
        // runs from 20 down to 1. If it fires at tick 0, the next check is at tick 21, so the
        // pattern is checked every 21 ticks.
        if (structureCheckCooldown-- <= 0) {
            structureCheckCooldown = STRUCTURE_CHECK_INTERVAL;
            refreshStructure();
        }

        // An incomplete structure halts automation and crafting and clears progress on each tick.
        if (!structureValid) {
            resetProgress();
            return;
        }

        // Runs only on game times divisible by 8, such as 16 and 24. It runs before the recipe
        // lookup, so items moved in on this tick can match at once.
        if (level.m_46467_() % AUTOMATION_INTERVAL == 0L) {
            runAutomation();
        }

        // The recipe is looked up on every tick, so changing the inputs mid-craft switches recipe,
        // or drops progress to zero if nothing matches or the output is full.
        Optional<CasualSynthesizerRecipe> recipe = getCurrentRecipe();
        if (recipe.isPresent() && canCraft(recipe.get())) {
            // With a recipe max of 60, progress climbs from 1 to 60 and the craft happens on the
            // 60th working tick.
            maxProgress = recipe.get().getMaxProgress();
            progress++;
            spawnWorkingParticles(level);
            playWorkingSound(level);

            // The reset follows the craft so the next tick starts a fresh cycle from zero.
            if (progress >= maxProgress) {
                craft(recipe.get());
                playCraftCompleteSound(level);
                resetProgress();
            }
        } else {
            resetProgress();
        }
    }

    /**
     * Caches and returns whether the pattern is complete at this position, and reports false with
     * no level. Because it is public, a check can be forced outside the tick cooldown.
     */
    public boolean refreshStructure() {
        if (f_58857_ == null) {
            structureValid = false;
            return false;
        }

        structureValid = CasualSynthesizerPattern.INSTANCE.isComplete(f_58857_, f_58858_);
        if (!structureValid) {
            resetProgress();
        }

        return structureValid;
    }

    /**
     * Keeps the cached result but makes the next server tick recheck, because the cooldown test
     * passes at zero.
     */
    public void invalidateStructureCache() {
        structureCheckCooldown = 0;
    }

    /**
     * Unlike invalidateStructureCache, this stops work immediately. The next tick still rechecks
     * the pattern, which can make the structure valid again.
     */
    public void markStructureInvalid() {
        structureValid = false;
        structureCheckCooldown = 0;
        resetProgress();
    }

    public boolean isStructureValid() {
        return structureValid;
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public boolean isSlotLocked(int slot) {
        int lockIndex = getLockIndex(slot);
        return lockIndex >= 0 && lockedSlots[lockIndex];
    }

    /**
     * Slots without a lock index, such as OUTPUT_SLOT, give ItemStack.f_41583_; otherwise the
     * stored template is returned through m_41777_ rather than as the array element itself.
     */
    public ItemStack getLockedItem(int slot) {
        int lockIndex = getLockIndex(slot);
        if (lockIndex < 0) {
            return ItemStack.f_41583_;
        }

        return lockedItems[lockIndex].m_41777_();
    }

    /**
     * Locking takes the slot's current stack through m_255036_(1) as the template, or uses the
     * empty constant when the slot fails the m_41619_ check. Unlocking clears the template, and
     * the output slot is ignored.
     */
    public void toggleSlotLock(int slot) {
        int lockIndex = getLockIndex(slot);
        if (lockIndex < 0) {
            return;
        }

        if (lockedSlots[lockIndex]) {
            lockedSlots[lockIndex] = false;
            lockedItems[lockIndex] = ItemStack.f_41583_;
        } else {
            lockedSlots[lockIndex] = true;
            ItemStack currentStack = inventory.getStackInSlot(slot);
            lockedItems[lockIndex] = currentStack.m_41619_() ? ItemStack.f_41583_ : currentStack.m_255036_(1);
        }

        m_6596_();
    }

    /**
     * Spills each non-empty slot at the block's position and then clears it, so the same stacks
     * cannot be dropped twice. It does nothing without a level or when f_46443_ is set.
     */
    public void dropInventory() {
        if (f_58857_ == null || f_58857_.f_46443_) {
            return;
        }

        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            ItemStack stack = inventory.getStackInSlot(slot);
            if (!stack.m_41619_()) {
                Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), stack);
                inventory.setStackInSlot(slot, ItemStack.f_41583_);
            }
        }
    }

    private Optional<CasualSynthesizerRecipe> getCurrentRecipe() {
        if (f_58857_ == null) {
            return Optional.empty();
        }

        // Recipes are built from the level's m_7465_ the first time a lookup finds the manager's
        // list empty. If the rebuild still yields nothing, the rebuild is attempted again on later
        // lookups.
        if (CasualSynthesizerRecipeManager.getRecipes().isEmpty()) {
            CasualSynthesizerRecipeManager.rebuildServerRecipes(f_58857_.m_7465_());
        }

        return CasualSynthesizerRecipeManager.findRecipe(createRecipeContainer());
    }

    private SimpleContainer createRecipeContainer() {
        // All four slots, including the output and the consumable, go into a new container in the
        // same index order, so recipe matching sees the slot layout declared above.
        SimpleContainer container = new SimpleContainer(SLOT_COUNT);
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            container.m_6836_(slot, inventory.getStackInSlot(slot));
        }
        return container;
    }

    private boolean canCraft(CasualSynthesizerRecipe recipe) {
        ItemStack result = recipe.getResultCopy();
        ItemStack output = inventory.getStackInSlot(OUTPUT_SLOT);
        // Needs a non-empty result and room for it: either an empty output, or an output that
        // m_150942_ matches whose total stays within m_41741_. For example, 60 in the output plus
        // a result of 5 fails against a limit of 64.
        return !result.m_41619_()
                && (output.m_41619_()
                || ItemStack.m_150942_(output, result) && output.m_41613_() + result.m_41613_() <= output.m_41741_());
    }

    /**
     * Assumes canCraft passed earlier in the same tick. Each input loses one item only where
     * getMatchedInputSlots flags it, and the consumable slot loses getConsumableCount items unless
     * that count is zero or getConsumable().m_43947_() holds.
     */
    private void craft(CasualSynthesizerRecipe recipe) {
        ItemStack result = recipe.getResultCopy();
        ItemStack output = inventory.getStackInSlot(OUTPUT_SLOT);
        // Matched slots are computed before any extraction, because extracting changes the stacks
        // the recipe inspects.
        boolean[] inputsToConsume = recipe.getMatchedInputSlots(inventory.getStackInSlot(INPUT_SLOT_1), inventory.getStackInSlot(INPUT_SLOT_2));

        if (inputsToConsume[0]) {
            inventory.extractItem(INPUT_SLOT_1, 1, false);
        }
        if (inputsToConsume[1]) {
            inventory.extractItem(INPUT_SLOT_2, 1, false);
        }

        if (!recipe.getConsumable().m_43947_() && recipe.getConsumableCount() > 0) {
            inventory.extractItem(CONSUMABLE_SLOT, recipe.getConsumableCount(), false);
        }

        // setStackInSlot is used because isItemValid rejects every insert into OUTPUT_SLOT.
        if (output.m_41619_()) {
            inventory.setStackInSlot(OUTPUT_SLOT, result);
        } else {
            // output is the handler's live stack, so growing it already changes the slot; setting
            // it again fires onContentsChanged.
            output.m_41769_(result.m_41613_());
            inventory.setStackInSlot(OUTPUT_SLOT, output);
        }
    }

    /**
     * Pulls from the block entity above through its DOWN side and hands output to the one below
     * through its UP side. A missing neighbour, or one without the item handler capability, is
     * skipped.
     */
    private void runAutomation() {
        if (f_58857_ == null) {
            return;
        }

        BlockEntity above = f_58857_.m_7702_(f_58858_.m_7494_());
        if (above != null) {
            above.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN)
                    .ifPresent(handler -> moveOneItemIntoMachine(handler));
        }

        BlockEntity below = f_58857_.m_7702_(f_58858_.m_7495_());
        if (below != null) {
            below.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP)
                    .ifPresent(handler -> InventoryTransferUtil.moveOneItemFromMachine(inventory, OUTPUT_SLOT, handler));
        }
    }

    /**
     * Simulates a one-item extraction from each source slot in order and picks a target slot. Only
     * after a simulated insert accepts the item does it perform the real extract and insert. The
     * first slot that succeeds ends the scan, so at most one item moves per call.
     */
    private boolean moveOneItemIntoMachine(IItemHandler source) {
        for (int sourceSlot = 0; sourceSlot < source.getSlots(); sourceSlot++) {
            ItemStack sourceStack = source.extractItem(sourceSlot, 1, true);
            if (sourceStack.m_41619_()) {
                continue;
            }

            int targetSlot = findAutomationTargetSlot(sourceStack);
            if (targetSlot < 0) {
                continue;
            }

            ItemStack remainder = inventory.insertItem(targetSlot, sourceStack, true);
            if (remainder.m_41613_() < sourceStack.m_41613_()) {
                ItemStack extracted = source.extractItem(sourceSlot, sourceStack.m_41613_() - remainder.m_41613_(), false);
                inventory.insertItem(targetSlot, extracted, false);
                return true;
            }
        }

        return false;
    }

    // Locked slots that accept the stack come first, then any unlocked slot.
    private int findAutomationTargetSlot(ItemStack stack) {
        // The consumable slot is tried before the inputs, so a catalyst lands there when it fits;
        // isItemValid keeps other items out of it. The method returns -1 when no slot accepts, and
        // the caller then moves on to the next source slot.
        int[] candidateSlots = new int[]{CONSUMABLE_SLOT, INPUT_SLOT_1, INPUT_SLOT_2};

        for (int slot : candidateSlots) {
            if (!isLockedAutomationMatch(slot, stack)) {
                continue;
            }
            if (canInsertIntoSlot(slot, stack)) {
                return slot;
            }
        }

        for (int slot : candidateSlots) {
            if (isSlotLocked(slot)) {
                continue;
            }
            if (canInsertIntoSlot(slot, stack)) {
                return slot;
            }
        }

        return -1;
    }

    /**
     * A locked slot that still holds items matches any stack, leaving the insert simulation to
     * decide whether it fits. An empty locked slot matches only its template; with no template it
     * never matches, and the unlocked pass skips it, so it takes nothing from automation.
     */
    private boolean isLockedAutomationMatch(int slot, ItemStack stack) {
        if (!isSlotLocked(slot)) {
            return false;
        }

        ItemStack currentStack = inventory.getStackInSlot(slot);
        if (!currentStack.m_41619_()) {
            return true;
        }

        ItemStack lockedItem = getLockedItem(slot);
        return !lockedItem.m_41619_() && ItemStack.m_150942_(lockedItem, stack);
    }

    /**
     * Any drop in count after a simulated insert means at least part of the stack fits.
     */
    private boolean canInsertIntoSlot(int slot, ItemStack stack) {
        if (!inventory.isItemValid(slot, stack)) {
            return false;
        }

        ItemStack remainder = inventory.insertItem(slot, stack, true);
        return remainder.m_41613_() < stack.m_41613_();
    }

    private void spawnWorkingParticles(ServerLevel level) {
        long gameTime = level.m_46467_();
        // Particles spawn only on even game times. The vortex centre sits 3.65 blocks above the
        // block's base, centred in x and z.
        if (gameTime % 2L != 0L) {
            return;
        }

        double vortexX = f_58858_.m_123341_() + 0.5;
        double vortexY = f_58858_.m_123342_() + 3.65;
        double vortexZ = f_58858_.m_123343_() + 0.5;

        spawnVortexParticles(level, gameTime, vortexX, vortexY, vortexZ);

        // Each lightning rod position from the pattern gets a burst of 4 particles just above the
        // rod and a particle trail toward the vortex.
        for (BlockPos rodPos : CasualSynthesizerPattern.INSTANCE.getLightningRodPositions(f_58858_)) {
            double rodX = rodPos.m_123341_() + 0.5;
            double rodY = rodPos.m_123342_() + 1.05;
            double rodZ = rodPos.m_123343_() + 0.5;
            level.m_8767_(ParticleTypes.f_123760_, rodX, rodY, rodZ, 4, 0.12, 0.1, 0.12, 0.02);
            spawnRuneLinkParticles(level, gameTime, rodX, rodY, rodZ, vortexX, vortexY, vortexZ);
        }
    }

    private void playWorkingSound(ServerLevel level) {
        // Plays only on game times divisible by 24, such as 24 and 48, while crafting is active.
        if (level.m_46467_() % WORK_SOUND_INTERVAL != 0L) {
            return;
        }

        level.m_5594_(null, f_58858_, SoundEvents.f_11887_, SoundSource.BLOCKS, 0.28F, 1.35F);
    }

    private void playCraftCompleteSound(ServerLevel level) {
        level.m_5594_(null, f_58858_, SoundEvents.f_144243_, SoundSource.BLOCKS, 0.45F, 1.25F);
    }

    private void spawnVortexParticles(ServerLevel level, long gameTime, double centerX, double centerY, double centerZ) {
        // Four points sit a quarter turn (PI/2) apart on radii of 0.5, 0.58, 0.66 and 0.74,
        // bobbing up to 0.22 blocks. They turn 0.28 radians per game tick, which is 0.56 between
        // spawns because the caller runs only on even times.
        double spin = gameTime * 0.28D;
        for (int point = 0; point < 4; point++) {
            double angle = spin + point * Math.PI * 0.5D;
            double heightOffset = Math.sin(spin + point) * 0.22D;
            double radius = 0.5D + point * 0.08D;
            double x = centerX + Math.cos(angle) * radius;
            double y = centerY + heightOffset;
            double z = centerZ + Math.sin(angle) * radius;
            level.m_8767_(PURPLE_DUST, x, y, z, 1, 0.025, 0.025, 0.025, 0.0);
        }

        level.m_8767_(ParticleTypes.f_123760_, centerX, centerY, centerZ, 3, 0.28, 0.18, 0.28, 0.01);
    }

    private void spawnRuneLinkParticles(ServerLevel level, long gameTime, double startX, double startY, double startZ, double endX, double endY, double endZ) {
        // Runs only on game times divisible by 4. Each of the 4 segments is skipped when m_188501_
        // is below 0.45. Segment 2 with no random offset sits at t = 0.4 on the rod-to-vortex
        // line. Sway is added to x and subtracted from z, and each particle moves along 1.2
        // percent of the full line.
        if (gameTime % 4L != 0L) {
            return;
        }

        for (int segment = 1; segment <= 4; segment++) {
            if (level.f_46441_.m_188501_() < 0.45F) {
                continue;
            }

            double t = (segment + level.f_46441_.m_188500_() * 0.35D) / 5.0D;
            double sway = Math.sin(gameTime * 0.18D + segment * 1.7D) * 0.08D;
            double x = lerp(startX, endX, t) + sway;
            double y = lerp(startY, endY, t);
            double z = lerp(startZ, endZ, t) - sway;

            double motionX = (endX - startX) * 0.012D;
            double motionY = (endY - startY) * 0.012D;
            double motionZ = (endZ - startZ) * 0.012D;
            level.m_8767_(ParticleTypes.f_123809_, x, y, z, 1, motionX, motionY, motionZ, 0.0);
        }
    }

    /**
     * An amount of 0 gives start and 1 gives end; for example, 2 to 6 at 0.25 gives 3.
     */
    private double lerp(double start, double end, double amount) {
        return start + (end - start) * amount;
    }

    private void resetProgress() {
        // Calls m_6596_ only when progress was nonzero, so an idle machine that resets on every
        // tick triggers no extra calls.
        if (progress != 0) {
            progress = 0;
            m_6596_();
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Inventory", inventory.serializeNBT());
        tag.m_128405_("Progress", progress);
        tag.m_128405_("MaxProgress", maxProgress);

        // Each lock is written under SlotLocks as SlotN, holding a Locked flag and an Item tag.
        // The Item tag is omitted when there is no template, and load reads that absence back as
        // the empty constant.
        CompoundTag locksTag = new CompoundTag();
        for (int index = 0; index < LOCKABLE_SLOT_COUNT; index++) {
            CompoundTag lockTag = new CompoundTag();
            lockTag.m_128379_("Locked", lockedSlots[index]);
            if (!lockedItems[index].m_41619_()) {
                lockTag.m_128365_("Item", lockedItems[index].m_41739_(new CompoundTag()));
            }
            locksTag.m_128365_("Slot" + index, lockTag);
        }
        tag.m_128365_("SlotLocks", locksTag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        inventory.deserializeNBT(tag.m_128469_("Inventory"));
        progress = tag.m_128451_("Progress");
        // A tag without MaxProgress falls back to DEFAULT_MAX_PROGRESS, and a missing Progress
        // reads as 0.
        maxProgress = tag.m_128441_("MaxProgress") ? tag.m_128451_("MaxProgress") : DEFAULT_MAX_PROGRESS;

        CompoundTag locksTag = tag.m_128469_("SlotLocks");
        for (int index = 0; index < LOCKABLE_SLOT_COUNT; index++) {
            CompoundTag lockTag = locksTag.m_128469_("Slot" + index);
            // A missing SlotLocks or SlotN entry reads as an empty compound, which leaves that
            // lock off with no template.
            lockedSlots[index] = lockTag.m_128471_("Locked");
            lockedItems[index] = lockTag.m_128441_("Item") ? ItemStack.m_41712_(lockTag.m_128469_("Item")) : ItemStack.f_41583_;
        }
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Neighbours holding the old LazyOptional see it invalidated; an invalidated LazyOptional
        // does not come back, so reviveCaps must build a new one.
        itemHandler.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        itemHandler = LazyOptional.of(() -> automationHandler);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // The whole inventory is exposed on every side, including a null side, but only the output
        // can be extracted.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return itemHandler.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.casual_copy.casual_synthesizer");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // The menu receives this block entity and the data object, so changes made through the
        // menu act on the same inventory and lock arrays.
        return new CasualSynthesizerMenu(containerId, playerInventory, this, data);
    }

    private int getLockedItemId(int lockIndex) {
        if (lockIndex < 0 || lockIndex >= lockedItems.length || lockedItems[lockIndex].m_41619_()) {
            return NO_LOCKED_ITEM;
        }

        // Only the item's registry id survives the sync, so the count and tag data of the template
        // are lost on the receiving side.
        return BuiltInRegistries.f_257033_.m_7447_(lockedItems[lockIndex].m_41720_());
    }

    private ItemStack itemStackFromId(int itemId) {
        if (itemId < 0) {
            return ItemStack.f_41583_;
        }

        return new ItemStack(BuiltInRegistries.f_257033_.m_7942_(itemId));
    }

    /**
     * The lock order differs from slot order: CONSUMABLE_SLOT (3) uses lock index 2, so
     * ContainerData indices 4 and 7 describe the consumable slot.
     */
    private int getLockIndex(int slot) {
        return switch (slot) {
            case INPUT_SLOT_1 -> 0;
            case INPUT_SLOT_2 -> 1;
            case CONSUMABLE_SLOT -> 2;
            default -> -1;
        };
    }
}
