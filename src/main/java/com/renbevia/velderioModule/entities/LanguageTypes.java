/*
 * Maps between this enum, two-letter device locale codes and the codes the swarm backend expects,
 * each conversion being a plain switch. getLanguageTypeByLocale and getLocaleByLanguageType are
 * inverses for every code listed, so "de" goes to GER and back to "de". Any other code, such as
 * "sv", falls back to ENG and so to "en". The constants carry no data of their own, so a new
 * language needs a case in each of the three switches.
 */
package com.renbevia.velderioModule.entities;

/**
 * Language set used across the velderio; each constant maps to a device locale code and to a
 * separate code sent to the swarm backend.
 */
public enum LanguageTypes {

  /**
   * Declaration order fixes ordinal() and the order of values(). NON has no locale code, so
   * getLanguageTypeByLocale never returns it, and both other lookups send it to their default
   * English code.
   */
  ENG,
  RUS,
  ARM,
  TUR,
  GRE,
  POR,
  ESP,
  GER,
  SLK,
  FAS,
  ITA,
  HEB,
  KOR,
  UKR,
  GEO,
  FRA,
  POL,
  CZE,
  NON,
  CHI_SIMPLIFIED,
  ARB,
  KUR,
  DUT,
  RUM,
  THA,
  VNM,
  IDN,
  JPN,
  AZE;

  /**
   * Switching on a null String throws NullPointerException, so callers must pass a code. Matching
   * is exact and case-sensitive, so "EN" or a full tag such as "en-US" falls to the default ENG.
   */
  public static LanguageTypes getLanguageTypeByLocale(String locale) {
    switch (locale) {
      case "en":
        return ENG;
      case "ru":
        return RUS;
      case "hy":
        return ARM;
      case "tr":
        return TUR;
      case "el":
        return GRE;
      case "pt":
        return POR;
      case "es":
        return ESP;
      case "de":
        return GER;
      case "sk":
        return SLK;
      case "fa":
        return FAS;
      case "it":
        return ITA;
      // Hebrew is matched as "iw" and Indonesian as "in", the legacy codes java.util.Locale has
      // long reported, so "he" or "id" would fall to ENG.
      case "iw":
        return HEB;
      case "ko":
        return KOR;
      case "ka":
        return GEO;
      case "fr":
        return FRA;
      case "cs":
        return CZE;
      case "pl":
        return POL;
      case "uk":
        return UKR;
      case "zh":
        return CHI_SIMPLIFIED;
      case "ar":
        return ARB;
      case "ku":
        return KUR;
      case "nl":
        return DUT;
      case "ro":
        return RUM;
      case "ja":
        return JPN;
      case "th":
        return THA;
      case "vi":
        return VNM;
      case "in":
        return IDN;
      case "az":
        return AZE;
      default:
        return ENG;
    }
  }

  /**
   * A null lang throws NullPointerException in the enum switch; only NON reaches the default
   * branch.
   */
  public static String getLocaleByLanguageType(LanguageTypes lang) {
    switch (lang) {
      case ENG:
        return "en";
      case RUS:
        return "ru";
      case ARM:
        return "hy";
      case TUR:
        return "tr";
      case GRE:
        return "el";
      case POR:
        return "pt";
      case ESP:
        return "es";
      case GER:
        return "de";
      case SLK:
        return "sk";
      case FAS:
        return "fa";
      case ITA:
        return "it";
      case HEB:
        return "iw";
      case KOR:
        return "ko";
      case GEO:
        return "ka";
      case FRA:
        return "fr";
      case CZE:
        return "cs";
      case POL:
        return "pl";
      case UKR:
        return "uk";
      case CHI_SIMPLIFIED:
        return "zh";
      case ARB:
        return "ar";
      case KUR:
        return "ku";
      case DUT:
        return "nl";
      case RUM:
        return "ro";
      case JPN:
        return "ja";
      case THA:
        return "th";
      case VNM:
        return "vi";
      case IDN:
        return "in";
      case AZE:
        return "az";
      default:
        return "en";
    }
  }

  /**
   * Most results are three letters, but DUT, RUM and JPN return the same two-letter codes as their
   * locales. ESP, CHI_SIMPLIFIED and IDN return "spa", "zhh" and "ind" rather than their
   * lowercased constant names.
   */
  public static String getSwarmByLanguageType(LanguageTypes lang) {
    switch (lang) {
      case ENG:
        return "eng";
      case RUS:
        return "rus";
      case ARM:
        return "arm";
      case TUR:
        return "tur";
      case GRE:
        return "gre";
      case POR:
        return "por";
      case ESP:
        return "spa";
      case GER:
        return "ger";
      case SLK:
        return "slk";
      case FAS:
        return "fas";
      case ITA:
        return "ita";
      case HEB:
        return "heb";
      case KOR:
        return "kor";
      case GEO:
        return "geo";
      case FRA:
        return "fra";
      case CZE:
        return "cze";
      case POL:
        return "pol";
      case UKR:
        return "ukr";
      case CHI_SIMPLIFIED:
        return "zhh";
      case ARB:
        return "arb";
      case KUR:
        return "kur";
      case DUT:
        return "nl";
      case RUM:
        return "ro";
      case JPN:
        return "ja";
      case THA:
        return "tha";
      case VNM:
        return "vnm";
      case IDN:
        return "ind";
      case AZE:
        return "aze";
      default:
        return "eng";
    }
  }
}
