package unnamed;

/** Posted after a backup was restored into the favourites, so their lists reload. */
public class BackupRestoreEvent {
}
