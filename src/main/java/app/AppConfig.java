package app;

public class AppConfig {
    public static int configValue;
}
