package uk.co.quarator.echo.enumerations;

public enum Destination {
    NEWS_PS
}
