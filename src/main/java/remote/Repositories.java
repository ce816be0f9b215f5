package remote;

/** The repository the screens share. */
public final class Repositories {
    public static final Repository repository = new Repository();
}
