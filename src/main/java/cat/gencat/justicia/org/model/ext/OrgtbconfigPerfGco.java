/*
 * Flags that modificaDesaConfiguracioGUS merges into ORGTBCONFIG_PERF_GCO, keyed by idPerfil.
 */
package cat.gencat.justicia.org.model.ext;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class OrgtbconfigPerfGco {
	private Integer idPerfil;
	private Boolean consulta;
	private Boolean assignacio;
	private Boolean reassignacio;
}
